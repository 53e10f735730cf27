/*
 * Base activities for screens with one to four presenters, plus the reflective helper that creates
 * them. Each variant's onCreate calls FieldInjector.injectAll before the base onCreate, so the
 * presenter fields are set by the time initialize runs.
 */
package com.telvavan.renvalor.base.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.mvp.BaseView;
import app.mvp.WeakViewList;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.presenter3.BaseModelPresenter;

public interface IBaseActivity {

  abstract  class A<M extends BaseModelPresenter> extends BaseActivity {

    public M presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
      FieldInjector.injectAll(this);
      super.onCreate(savedInstanceState);
    }
  }

  abstract class AA<M extends BaseModelPresenter, MM extends BaseModelPresenter> extends BaseActivity {

    public M presenter;

    public MM presenter2;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
      FieldInjector.injectAll(this);
      super.onCreate(savedInstanceState);
    }
  }

  abstract class AAA<M extends BaseModelPresenter, MM extends BaseModelPresenter, MMM extends BaseModelPresenter> extends BaseActivity {

    public M presenter;

    public MM presenter2;

    public MMM presenter3;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
      FieldInjector.injectAll(this);
      super.onCreate(savedInstanceState);
    }
  }

  abstract class AAAA<M extends BaseModelPresenter, MM extends BaseModelPresenter, MMM extends BaseModelPresenter, MMMM extends BaseModelPresenter> extends BaseActivity {

    public M presenter;

    public MM presenter2;

    public MMM presenter3;

    public MMMM presenter4;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
      FieldInjector.injectAll(this);
      super.onCreate(savedInstanceState);
    }
  }

  class FieldInjector {

    public static void injectAll(Object obj) {
      injectFields(obj);
    }

    /**
     * Example: for a screen extending AA<P1, P2>, types holds P1 and P2, and the declared type
     * variables are M and MM. So presenter, declared as M, gets a new P1, and presenter2, declared
     * as MM, gets a new P2, each with the screen added as its view.
     */
    public static void injectFields(Object obj) {
      // Activity 或 Fragment 所有属性对象。
      final Type superclass = obj.getClass().getGenericSuperclass();
      // If the runtime class does not directly extend a parameterized superclass, nothing is
      // injected.
      if (superclass instanceof ParameterizedType) {
        Type[] types = ((ParameterizedType) superclass).getActualTypeArguments();
        for (int i = 0; i < types.length; i++) {
          @SuppressWarnings("unchecked")
          Class<BaseModelPresenter> cls = (Class<BaseModelPresenter>) types[i];
          // Pairs the i-th type argument with the i-th type variable of the superclass
          // declaration, which is how a field is tied to its argument.
          final Type param = ((Class<?>) ((ParameterizedType) superclass).getRawType()).getTypeParameters()[i];
          // getFields also returns inherited public fields. A field matches when its declared type
          // equals the argument's superclass and it is declared with the argument's type variable,
          // and only fields that are still null are filled, so
          // values set earlier are kept.
          for (Field field : obj.getClass().getFields()) {
            if (field.getType() == cls.getSuperclass() && field.getGenericType().equals(param)) {
              try {
                if (field.get(obj) == null) {
                  // Needs a public no-argument constructor; any failure is swallowed and leaves
                  // the field null.
                  Object presenter = cls.getConstructor().newInstance();
                  ((WeakViewList) presenter).addView((BaseView) obj);
                  field.set(obj, presenter);
                }
              } catch (Exception e) {
              }
            }
          }
        }
      }
    }
  }
}
