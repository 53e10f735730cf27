package oaid;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.supplier.IdSupplier;

/**
 * Reads the device OAID (advertising id) through the MSA SDK and hands it to the listener. On a
 * device the SDK does not support no id comes back, the listener is not called and App.oaid stays
 * null.
 */
public class OaidHelper implements IIdentifierListener {

    public final OaidListener listener;

    public OaidHelper(OaidListener listener) {
        this.listener = listener;
    }

    public void getOaid(Context context) {
        MdidSdkHelper.InitSdk(context, true, this);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        if (isSupport) {
            listener.onOaidGet(supplier.getOAID());
        }
    }

    public interface OaidListener {
        void onOaidGet(@NonNull String oaid);
    }
}
