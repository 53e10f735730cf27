/*
 * Asks the user to confirm gifting one shop item to a friend, and sends the request through a
 * ShopPresenter. bindData stores the item and the receiver and fills in the title, both pictures
 * and the receiver's name; it writes straight into bound views, so it must run after binding. Send
 * calls the presenter's exchange method, and results come back through the GiftCallback methods,
 * where only onGoodsSent acts. On success it tells the optional listener, copies the returned
 * counts for goods types 100, 101 and 106 into GoodsNumCache, then posts a GoodsChangeEvent. The
 * dialog does not dismiss itself on success; within this class, only cancel closes it.
 */
package com.telvavan.renvalor.shop.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.config2.GoodsNumCache;
import app.dialog.BaseDialog;
import app.event.GoodsChangeEvent;
import app.friend.FriendGiftPresenter;
import app.listener.OnViewClickListener;
import app.net.AppConfig;
import app.shop.ShopPresenter;
import app.util.ImageLoader2;
import app.util.ViewClickUtils;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.NiceImageView;
import com.telvavan.renvalor.common.views.font.FontTextView;
import com.telvavan.renvalor.friend.bean.resp.FriendInfoBean;
import com.telvavan.renvalor.shop.bean.SendGoodInfo;
import com.telvavan.renvalor.shop.bean.ShopInfoBean;
import com.telvavan.renvalor.userCenter.bean.GoodsNumInfoBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @desic 赠送
 */
public class SendGoodDialog extends BaseDialog implements OnViewClickListener<View>, FriendGiftPresenter.GiftCallback {

    public interface OnSendListener {
        void onGiftSent(FriendInfoBean receiver);
    }

    @BindView(R.id.tv_good_title)
    public FontTextView tvGoodTitle;
    @BindView(R.id.iv_good_pic)
    public ImageView ivGoodPic;
    @BindView(R.id.iv_receiver_pic)
    public NiceImageView ivReceiverPic;
    @BindView(R.id.tv_receiver_name)
    public TextView tvReceiverName;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.tv_send)
    public TextView tvSend;
    /**
     * Both fields are set in bindData and read on send and in onGoodsSent. A send before bindData
     * throws on the null goodInfo.
     */
    public SendGoodInfo goodInfo;
    public FriendInfoBean receiver;

    /**
     * Created in initViews with this dialog as its callback, so send works only after initViews
     * has run.
     */
    public ShopPresenter presenter;

    public OnSendListener listener;

    public SendGoodDialog(@NonNull Context context) {
        super(context);
    }

    public void bindData(FriendInfoBean receiver, SendGoodInfo info) {
        this.goodInfo = info;
        this.receiver = receiver;
        tvGoodTitle.setText(info.getSendGoodsName());
        ImageLoader2.loadImage(ivGoodPic, AppConfig.resolveImageUrl(info.getSendGoodsPic()));

        ImageLoader2.loadImage(ivReceiverPic, AppConfig.resolveImageUrl(receiver.getUser().getHeadPic()));
        tvReceiverName.setText(receiver.getUser().getNickName());

    }

    @Override
    public void initViews() {
        ViewClickUtils.setThrottledClick(tvCancel, this);
        ViewClickUtils.setThrottledClick(tvSend, this);
        // The presenter reports back to this dialog through the GiftCallback methods below.
        presenter = new ShopPresenter(this);
    }

    @Override
    public View createContentView(ViewGroup parent) {
        return getLayoutInflater().inflate(R.layout.dialog_send_good, parent, false);
    }

    @Override
    public void onViewClick(View v) throws Exception {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_send:
                // Passes the item's send id and the receiver's user id, with the fixed 1 and the
                // empty string as they stand. Ids other than cancel and send fall through with no
                // action.
                presenter.exchange(goodInfo.getSendGoodsId(), 1, receiver.getUserId(), "");
                break;
        }
    }

    public void setListener(OnSendListener listener) {
        this.listener = listener;
    }

    /**
     * onRequestDone, onRequestFailed and onRequestSucceeded are empty, so none of them changes
     * this dialog.
     */
    @Override
    public void onRequestDone(int reqCode) {


    }

    @Override
    public void onRequestFailed(int reqCode) {
    }

    @Override
    public void onRequestSucceeded(int reqCode) {
    }

    @Override
    public void onShopList(List<ShopInfoBean> listBean) {

    }

    @Override
    public void onGoodsSent(List<GoodsNumInfoBean> listBean) {
        // The listener is optional and is told first, before the cache and the event are updated.
        if (listener != null) {
            listener.onGiftSent(receiver);
        }
        // Each returned count overwrites the cached value for its type. Other types are skipped,
        // and an empty list leaves the cache unchanged.
        for (GoodsNumInfoBean bean : listBean) {
            switch (bean.getGoodsType()) {
                case 100:
                    GoodsNumCache.getInstance().setType100Num(bean.getGoodsNum());
                    break;
                case 101:
                    GoodsNumCache.getInstance().setType101Num(bean.getGoodsNum());
                    break;
                case 106:
                    GoodsNumCache.getInstance().setType106Num(bean.getGoodsNum());
                    break;
                default:
                    break;
            }
        }
        // Posted after the cache writes, so subscribers that read GoodsNumCache see the new
        // counts.
        EventBus.getDefault().post(new GoodsChangeEvent());
    }

    @Override
    public void onGoodsNumList(List<GoodsNumInfoBean> listBean) {

    }
}
