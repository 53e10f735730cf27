/*
 * Builds a list of cities from the bundled city.plist asset, off the main thread. Pinyin is first
 * configured with the city dictionary. Then each non-empty city name in each group becomes a
 * CityItemBean carrying its name and an upper-case initial taken from its pinyin. The whole list
 * is sorted and emitted once on the main thread; an I/O, parse or cast error is reported through
 * onError with code -9.
 */
package app.usercenter;

import android.text.TextUtils;

import com.telvavan.renvalor.base.application.App;
import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.userCenter.bean.CityItemBean;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mvp.contract.CityContract;

import app.callback.ApiObserver;

public class CityListImpl implements CityContract.Model {

    @Override
    public void fetchCities(ApiObserver<List<CityItemBean>> callback) {
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<List<CityItemBean>>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<List<CityItemBean>> emitter) throws Exception {
                // Init runs on every call, before any toPinyin, so city names are converted with
                // the city dictionary's readings.
                com.github.promeg.pinyinhelper.Pinyin.init(com.github.promeg.pinyinhelper.Pinyin.newConfig()
                        .with(com.github.promeg.tinypinyin.lexicons.android.cncity.CnCityDict.getInstance(App.appContext)));
                List<CityItemBean> mCityList = new ArrayList<>();
                InputStream in = App.appContext.getAssets().open("city.plist");
                com.dd.plist.NSArray rootDict;
                // The stream is closed in finally, so it is released even when parsing or the cast
                // throws.
                try {
                    rootDict = (com.dd.plist.NSArray) com.dd.plist.PropertyListParser.parse(in);
                } finally {
                    in.close();
                }
                // The root must be an array of dictionaries, and each dictionary must hold a
                // "cities" array of strings; otherwise an exception ends the work through onError.
                for (int i = 0; i < rootDict.count(); i++) {
                    com.dd.plist.NSDictionary entryDict = (com.dd.plist.NSDictionary) rootDict.objectAtIndex(i);
                    com.dd.plist.NSArray cityInfo = (com.dd.plist.NSArray) entryDict.objectForKey("cities");
                    for (int j = 0; j < cityInfo.count(); j++) {
                        String name = ((com.dd.plist.NSString) cityInfo.objectAtIndex(j)).toString();
                        // Empty names are skipped; they would leave no character for the initial.
                        if (!TextUtils.isEmpty(name)) {
                            CityItemBean item = new CityItemBean();
                            item.name = name;
                            String pinyin = com.github.promeg.pinyinhelper.Pinyin.toPinyin(name, "-");
                            // The initial is the first character of the first pinyin syllable,
                            // upper-cased; for example 北京 gives BEI-JING, so the index is B.
                            String index = pinyin.split("-")[0].substring(0, 1).toUpperCase();
                            item.index = index;
                            mCityList.add(item);
                        }
                    }
                }
                // PinyinComparator decides the final order; the list is emitted only once, fully
                // sorted.
                Collections.sort(mCityList, new CityItemBean.PinyinComparator());
                emitter.onNext(mCityList);
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<List<CityItemBean>>() {
                    @Override
                    public void accept(List<CityItemBean> list) throws Exception {
                        callback.onSuccess(list);
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onError(new ApiException(-9, throwable.getMessage()));
                    }
                });
    }

}
