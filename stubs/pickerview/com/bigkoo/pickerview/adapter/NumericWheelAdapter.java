// Stand-in for Android-PickerView's NumericWheelAdapter: a WheelView showing the numbers min..max.
package com.bigkoo.pickerview.adapter;

import com.contrarywind.adapter.WheelAdapter;

public class NumericWheelAdapter implements WheelAdapter<Integer> {

    private final int minValue;
    private final int maxValue;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    @Override
    public Integer getItem(int index) {
        // An index out of range gives minValue in this stub, where the library returns 0.
        return index >= 0 && index < getItemsCount() ? minValue + index : minValue;
    }

    @Override
    public int indexOf(Integer o) {
        // A null argument throws here, where the library catches the failure and returns -1.
        return o - minValue;
    }
}
