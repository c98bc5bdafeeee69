/*
 * Each step returns the helper itself so calls can chain; getSortedIndexDatas takes the rows and a
 * list of strings that receives their index letters.
 */
package com.tencent.qcloud.tuicore.component.indexlib.indexbar.helper;

import com.tencent.qcloud.tuicore.component.indexlib.indexbar.bean.BaseIndexPinyinBean;

import java.util.List;

/**
 * Files the rows of an index bar under their letters.
 */
public interface IIndexBarDataHelper {
    IIndexBarDataHelper convert(List<? extends BaseIndexPinyinBean> data);

    IIndexBarDataHelper fillInexTag(List<? extends BaseIndexPinyinBean> data);

    IIndexBarDataHelper sortSourceDatas(List<? extends BaseIndexPinyinBean> data);

    IIndexBarDataHelper getSortedIndexDatas(List<? extends BaseIndexPinyinBean> sourceDatas, List<String> datas);
}
