/*
 * The view has six result callbacks: success and failure for submitting an item, for listing
 * packages and for goods counts. Each is a default method that fans its values out to other names.
 * All remaining names are empty defaults, so a view overrides only the names it uses. Overriding
 * one of the six fan-out defaults replaces its whole fan-out.
 */
package app.contract;

import app.mvp.BaseView;

import com.telvavan.renvalor.shop.bean.PackageInfoBean;
import com.telvavan.renvalor.userCenter.bean.GoodsNumInfoBean;

import java.util.List;

/**
 * The user's package (headgear type 3, room door type 4): listing, wearing or taking off an item,
 * and decomposing items into goods.
 * Each view (MyPackageActivity, the two package fragments, RoomDoorManager) names its callbacks
 * its own way: every presenter callback passes its values on to all of those names, and each name
 * does nothing unless the view overrides it.
 */
public interface PackageContract {
    /**
     * loadPackages takes the goods types as one string, isShow as an int, and whether the screen
     * is inside a room.
     */
    interface PackagePresenterContract {
        void submitItem(int userGoodsId, int useStatus, int goodsType);

        void loadPackages(String goodsTypes, int isShow, boolean isInRoom);

        void loadGoodsNum(int goodsId, int number, int goodsType);
    }

    interface PackageView extends BaseView {
        /**
         * Every name gets goodsType first, then useStatus. Each listed name runs once, in this
         * order.
         */
        default void onSubmitted(int goodsType, int useStatus) {
            onActionResult(goodsType, useStatus);
            onEquipResult(goodsType, useStatus);
            onItemChanged(goodsType, useStatus);
            onSubmitStart(goodsType, useStatus);
        }

        /**
         * The three failure names run in this order, all with the same code.
         */
        default void onSubmitFailed(int code) {
            onActionFailed(code);
            onError(code);
            onSubmitError(code);
        }

        /**
         * Only one name receives the package list, so a view can override either this method or
         * onPackageListLoaded.
         */
        default void onPackagesLoaded(List<PackageInfoBean> packages) {
            onPackageListLoaded(packages);
        }

        default void onPackagesFailed(int code) {
            onPackageListFailed(code);
            onLoadFailed(code);
            onLoadError(code);
            onPageScrolled(code);
        }

        /**
         * The list, the goods type and the number pass unchanged to both names, in this order.
         */
        default void onGoodsNumLoaded(List<GoodsNumInfoBean> goodsNums, int goodsType, int number) {
            onDecomposeSuccess(goodsNums, goodsType, number);
            onGoodsConsumed(goodsNums, goodsType, number);
        }

        default void onGoodsNumFailed(int code) {
            onRequestFailed(code);
            onLoadStart(code);
            onPageSelected(code);
        }

        default void onActionResult(int goodsType, int useStatus) {
        }

        default void onEquipResult(int goodsType, int useStatus) {
        }

        default void onItemChanged(int goodsType, int useStatus) {
        }

        default void onSubmitStart(int goodsType, int useStatus) {
        }

        default void onActionFailed(int code) {
        }

        default void onError(int code) {
        }

        default void onSubmitError(int code) {
        }

        default void onPackageListLoaded(List<PackageInfoBean> packages) {
        }

        default void onPackageListFailed(int code) {
        }

        default void onLoadFailed(int code) {
        }

        default void onLoadError(int code) {
        }

        default void onDecomposeSuccess(List<GoodsNumInfoBean> goodsNums, int goodsType, int number) {
        }

        default void onGoodsConsumed(List<GoodsNumInfoBean> goodsNums, int goodsType, int number) {
        }

        default void onRequestFailed(int code) {
        }

        default void onLoadStart(int code) {
        }

        default void onPageScrolled(int code) {
        }

        default void onPageSelected(int code) {
        }
    }
}
