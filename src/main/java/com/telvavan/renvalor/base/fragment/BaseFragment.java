package com.telvavan.renvalor.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.navigation.RouteNavigator;

import app.util.EventBusHelper;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments: inflates getLayoutId(), binds it with ButterKnife, then calls
 * initView() and initViews(). The type parameter is the presenter type some subclasses name.
 */
public abstract class BaseFragment<P> extends Fragment {

    public View rootView;
    public Unbinder unbinder;
    /**
     * Starts screens from the hosting activity; set when the fragment is attached.
     */
    public RouteNavigator navigator;

    public abstract int getLayoutId();

    public void initView() {
    }

    public void initViews() {
    }

    public void initData() {
    }

    /**
     * Subscribes this fragment's @Subscribe handlers; they are removed in onDestroy.
     */
    public void registerEventBus() {
        EventBusHelper.register(this);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        navigator = new RouteNavigator((AppCompatActivity) context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initViews();
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }
}
