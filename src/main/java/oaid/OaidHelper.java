package oaid;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Reads the device OAID (advertising id) through the MSA SDK and hands it to the listener.
 * This build has only the SDK's JLibrary stand-in (stubs/com/bun/miitmdid), which offers no id
 * supplier, so getOaid reports nothing and App.oaid stays null, as it does on devices without
 * OAID support.
 */
public class OaidHelper {

    public final OaidListener listener;

    public OaidHelper(OaidListener listener) {
        this.listener = listener;
    }

    public void getOaid(Context context) {
        // no id supplier in the stand-in SDK: the listener is not called
    }

    public interface OaidListener {
        void onOaidGet(@NonNull String oaid);
    }
}
