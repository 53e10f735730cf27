/*
 * Carries one PackageInfoBean, given at construction, for listeners to refresh with.
 */
package app.event;

import com.telvavan.renvalor.shop.bean.PackageInfoBean;

public class PackageRefreshEvent {
    public PackageInfoBean packageInfo;

    public PackageRefreshEvent(PackageInfoBean packageInfo) {
        this.packageInfo = packageInfo;
    }
}
