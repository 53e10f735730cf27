package app.usercenter;

import android.text.TextUtils;

import com.telvavan.renvalor.base.application.App;
import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.userCenter.bean.CityItemBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mvp.contract.CityContract;

import app.callback.ApiObserver;

public class CityListImpl implements CityContract.Model {

    @Override
    public void fetchCities(ApiObserver<List<CityItemBean>> callback) {
        // Loads, converts and sorts every city inside the emitter; any thrown error reaches the
        // second consumer as ApiException code -9.
        ei.b0_2.a(new ei.e0_2<List<CityItemBean>>() {
            @Override
            public void a(ei.d0_2<List<CityItemBean>> emitter) throws Exception {
                // Runs on every call, before any name is converted.
                o6.c_2.a(o6.c_2.a()
                        .a(q6.b_2.a(App.appContext)));
                List<CityItemBean> mCityList = new ArrayList<>();
                h6.e_2 rootDict = (h6.e_2) h6.m_2.b(App.appContext.getAssets().open("city.plist"));
                // Expects an array of dicts, each holding a "cities" array; a different plist
                // shape fails the casts and the whole load.
                for (int i = 0; i < rootDict.f(); i++) {
                    h6.h_2 entryDict = (h6.h_2) rootDict.a(i);
                    h6.e_2 cityInfo = (h6.e_2) entryDict.c("cities");
                    for (int j = 0; j < cityInfo.f(); j++) {
                        String name = ((h6.l_2) cityInfo.a(j)).toString();
                        if (!TextUtils.isEmpty(name)) {
                            CityItemBean item = new CityItemBean();
                            item.name = name;
                            String pinyin = o6.c_2.a(name, "-");
                            // Example: if the conversion returns "bei-jing", index is "B"; an
                            // empty first part would throw and fail the load.
                            String index = pinyin.split("-")[0].substring(0, 1).toUpperCase();
                            item.index = index;
                            mCityList.add(item);
                        }
                    }
                }
                // Sorted after collection, so emitted order comes from PinyinComparator, not the
                // plist.
                Collections.sort(mCityList, new CityItemBean.PinyinComparator());
                emitter.a(mCityList);
            }
        }).c(ij.b_2.b()).a(hi.a_2.a())
                .b(new mi.g_2<List<CityItemBean>>() {
                    @Override
                    public void b(List<CityItemBean> list) throws Exception {
                        callback.onSuccess(list);
                    }
                }, new mi.g_2<Throwable>() {
                    @Override
                    public void b(Throwable throwable) throws Exception {
                        callback.onError(new ApiException(-9, throwable.getMessage()));
                    }
                });
    }

}
