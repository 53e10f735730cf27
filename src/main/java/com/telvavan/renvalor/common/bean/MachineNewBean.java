/*
 * Version-only static resource entry with type code 113: getData and getDbDao both return null,
 * and the class only tracks a version string against one preferences key.
 */
package com.telvavan.renvalor.common.bean;

import app.util.PrefsHelper;

import com.telvavan.renvalor.lantaren.view.EggmachineView;

import org.greenrobot.greendao.AbstractDao;

public class MachineNewBean implements StaticResourceBean.StaticResourceItem {
    public String version;

    @Override
    public String getCurrentVersion() {
        return version;
    }

    @Override
    public AbstractDao getDbDao() {
        return null;
    }

    @Override
    public String getLastVersion() {
        return PrefsHelper.getInstance().getString("STATIC_RESOURCE_VERSION_MACHINE_NEW");
    }

    @Override
    public void updateVersion(String version) {
        // Must run before putString: getLastVersion still returns the previously stored version
        // here, so EggmachineView.resetIfNewer receives the old and the new version; swapping
        // these two lines would pass it the new version twice.
        EggmachineView.resetIfNewer(getLastVersion(), version);
        PrefsHelper.getInstance().putString("STATIC_RESOURCE_VERSION_MACHINE_NEW", version);
    }

    @Override
    public int getStaticResourceType() {
        return 113;
    }

    @Override
    public PolicyItemBean getData() {
        return null;
    }
}
