// Stand-in for WCDB 2's winq.Order.
package com.tencent.wcdb.winq;

public enum Order {
    Asc, Desc
}
