// Stand-in for AutoSize's CancelAdapt: a screen marked with it keeps the system density.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
