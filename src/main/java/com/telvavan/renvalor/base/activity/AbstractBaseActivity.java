/*
 * Builds one presenter and fills view-list fields by reflection, then defers to the base setup.
 * The presenter is created from the subclass's first type argument and gets this activity added as
 * a view. Each field tagged with ViewFieldTag is set from the application's service lookup, and
 * onDestroy removes the activity from those lists again.
 */
package com.telvavan.renvalor.base.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.mvp.BaseView;
import app.mvp.WeakViewList;

import com.telvavan.renvalor.base.application.App;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.presenter3.BaseModelPresenter;

import ui.animation.ViewFieldTag;

public abstract class AbstractBaseActivity<T extends BaseModelPresenter> extends BaseActivity {

  public T presenter;

  private void injectFields() {
    Field[] fields = getClass().getDeclaredFields();
    for (Field field : fields) {
      if (field.isAnnotationPresent(ViewFieldTag.class)) {
        try {
          WeakViewList object = App.getInstance().getService(field.getType(), (BaseView) this);
          field.setAccessible(true);
          field.set(this, object);
        } catch (IllegalAccessException e) {
          e.printStackTrace();
        }
      }
    }
  }

  @SuppressWarnings("all")
  private void initPresenter() {
    // Only the runtime class's direct superclass is read. If that superclass is not parameterized,
    // or construction fails, presenter stays null.
    Type type = getClass().getGenericSuperclass();
    if (type instanceof ParameterizedType) {
      Class<T> c = (Class<T>) ((ParameterizedType) type).getActualTypeArguments()[0];
      try {
        this.presenter = c.getConstructor().newInstance();
        presenter.addView((BaseView) this);
      } catch (Exception e) {
      }
    }
  }

  public abstract void initView();

  public abstract void showNoticeView();

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    // Both steps run before super.onCreate because the base onCreate calls initialize, and the
    // initView and showNoticeView it runs may already use them.
    initPresenter();
    injectFields();
    super.onCreate(savedInstanceState);
  }

  @Override
  public void initialize(@Nullable Bundle savedInstanceState) {
    initView();
    showNoticeView();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    Field[] fields = this.getClass().getDeclaredFields();
    for (Field field : fields) {
      if (field.isAnnotationPresent(ViewFieldTag.class)) {
        try {
          Object obj = field.get(this);
          if (obj != null)
            ((WeakViewList) obj).removeView((BaseView) this);
        } catch (Exception ignored) {

        }
      }
    }
  }
}
