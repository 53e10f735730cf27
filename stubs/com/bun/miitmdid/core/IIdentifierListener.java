// Stand-in for the MSA OAID SDK (com.bun.miitmdid, native, not served): the listener that gets the id supplier.
package com.bun.miitmdid.core;

import com.bun.miitmdid.supplier.IdSupplier;

public interface IIdentifierListener {

    void OnSupport(boolean isSupport, IdSupplier supplier);
}
