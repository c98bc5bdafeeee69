/*
 * convert stores each row's pinyin, or its trimmed target when the pinyin comes back empty, in a
 * map keyed by the row. fillInexTag derives tags from that map, sortSourceDatas runs both and
 * sorts the list in place, and getSortedIndexDatas then collects the tags in row order. The map is
 * never cleared, so a row keeps the pinyin of its first conversion while this helper lives.
 */
package com.tencent.qcloud.tuicore.component.indexlib.indexbar.helper;

import android.text.TextUtils;

import com.tencent.qcloud.tuicore.component.indexlib.indexbar.bean.BaseIndexPinyinBean;
import com.tencent.qcloud.tuicore.util.PinyinUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Index letters from pinyin: a row is filed under the upper-case first letter of its target's
 * pinyin (the target itself when it has no Chinese), "#" when that is not a letter. "#" sorts last.
 */
public class IndexBarDataHelperImpl implements IIndexBarDataHelper {
    /**
     * Keyed by the row objects, so lookups follow their equals and hashCode.
     */
    private final Map<BaseIndexPinyinBean, String> pinyins = new HashMap<>();

    @Override
    public IIndexBarDataHelper convert(List<? extends BaseIndexPinyinBean> data) {
        if (data == null) {
            return this;
        }
        for (BaseIndexPinyinBean bean : data) {
            String target = bean.getTarget() == null ? "" : bean.getTarget().trim();
            String pinyin = PinyinUtil.getFullPinyin(target);
            pinyins.put(bean, TextUtils.isEmpty(pinyin) ? target : pinyin);
        }
        return this;
    }

    @Override
    public IIndexBarDataHelper fillInexTag(List<? extends BaseIndexPinyinBean> data) {
        if (data == null) {
            return this;
        }
        for (BaseIndexPinyinBean bean : data) {
            String pinyin = pinyinOf(bean);
            // Takes the first character upper-cased: pinyin "bob" gives "B", "3rd" gives "3" and
            // then "#", and empty text gives "#".
            String tag = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase(Locale.ROOT);
            bean.setBaseIndexTag(tag.matches("[A-Z]") ? tag : "#");
        }
        return this;
    }

    @Override
    public IIndexBarDataHelper sortSourceDatas(List<? extends BaseIndexPinyinBean> data) {
        if (data == null || data.isEmpty()) {
            return this;
        }
        convert(data);
        fillInexTag(data);
        // Different tags: "#" goes after every letter, letters in A to Z order. Equal tags: full
        // pinyin compared ignoring case. Tags are not null here because fillInexTag just set them.
        Collections.sort(data, (a, b) -> {
            String tagA = a.getBaseIndexTag();
            String tagB = b.getBaseIndexTag();
            if (!tagA.equals(tagB)) {
                if ("#".equals(tagA)) {
                    return 1;
                }
                if ("#".equals(tagB)) {
                    return -1;
                }
                return tagA.compareTo(tagB);
            }
            return pinyinOf(a).compareToIgnoreCase(pinyinOf(b));
        });
        return this;
    }

    @Override
    public IIndexBarDataHelper getSortedIndexDatas(List<? extends BaseIndexPinyinBean> sourceDatas, List<String> datas) {
        if (sourceDatas == null || datas == null) {
            return this;
        }
        for (BaseIndexPinyinBean bean : sourceDatas) {
            String tag = bean.getBaseIndexTag();
            // Adds each tag once, in order of first appearance, so after sortSourceDatas the
            // letters come out A to Z with "#" last; tags already in datas are not added again.
            if (tag != null && !datas.contains(tag)) {
                datas.add(tag);
            }
        }
        return this;
    }

    private String pinyinOf(BaseIndexPinyinBean bean) {
        // A row missing from the map is converted again on each call, and the result is not
        // stored.
        String pinyin = pinyins.get(bean);
        if (pinyin == null) {
            String target = bean.getTarget() == null ? "" : bean.getTarget().trim();
            pinyin = PinyinUtil.getFullPinyin(target);
            if (TextUtils.isEmpty(pinyin)) {
                pinyin = target;
            }
        }
        return pinyin;
    }
}
