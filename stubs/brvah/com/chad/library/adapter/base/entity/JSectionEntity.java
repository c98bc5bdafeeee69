// Stand-in for BRVAH v3's JSectionEntity: the SectionEntity base class for Java items.
package com.chad.library.adapter.base.entity;

public abstract class JSectionEntity implements SectionEntity {

    @Override
    public int getItemType() {
        return isHeader() ? SectionEntity.HEADER_TYPE : SectionEntity.NORMAL_TYPE;
    }
}
