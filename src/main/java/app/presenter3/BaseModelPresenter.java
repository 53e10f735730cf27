/*
 * Creates the presenter's model by reflection. The constructor reads the first type argument that
 * the concrete subclass passes to this class and calls that type's no-arg constructor, so a
 * subclass such as LuckGoodsPresenter needs no constructor of its own.
 */
package app.presenter3;

import app.mvp.BasePresenter;
import app.mvp.BaseView;
import app.mvp.WeakViewList;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseModelPresenter<Model, B extends BaseView>
        extends BasePresenter<B> {
    public Model model;

    public BaseModelPresenter() {
        super();
        /* 通过反射 获得Model[数据类]的类型 [<泛型1,泛型2>]*/
        Type genericSuperclass = getClass().getGenericSuperclass();
        //强转成参数化的类型
        ParameterizedType parameterizedType = (ParameterizedType) genericSuperclass;
        //获取里面的[泛型1,泛型2]
        Type[] actualTypeArguments = parameterizedType.getActualTypeArguments();
        //第一个就是Model,再把它强转成Class
        Class<Model> modelClass = (Class<Model>) actualTypeArguments[0];
        // Needs a public no-arg constructor. Any failure is rethrown as an unchecked exception.
        try {
            model = modelClass.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot instantiate model " + modelClass.getName(), e);
        }
    }

}
