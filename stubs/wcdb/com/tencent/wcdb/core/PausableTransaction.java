// Stand-in for WCDB 2's core.PausableTransaction: called again and again inside one transaction
// until it returns true.
package com.tencent.wcdb.core;

public interface PausableTransaction {
    boolean insideTransaction(Handle handle, boolean isNewTransaction);
}
