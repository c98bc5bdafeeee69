/*
 * Renders a clock-in rule notification either as a compact card or as a list of labelled rows
 * built at bind time. layoutViews clears the row container and shows the compact card when both
 * content fields are empty. Otherwise it parses content as generic key/value pairs, or, only if
 * content is empty, parses newContent as numbered rule items that getValue turns into label and
 * value text. getValue hands off to helpers for rule type, effective date and work times; the
 * work-time path goes through getWorkDayItemText, arrange and getWorkdayName to print weekday
 * ranges. These helpers read mContext, which the constructor sets.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.annotation.SuppressLint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.steadywork.app.util.DensityUtil;
import com.android.steadywork.data.model.bean.resp.EnterpriseAppBean;
import com.android.steadywork.data.model.enums.ApplicationType;
import com.android.steadywork.data.model.enums.ClockInRuleTypeEnum;
import com.im.imsdk.bean.message.ApprovalContentBean;
import com.im.imsdk.gson.GsonUtil;
import com.lihang.ShadowLayout;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.message.PunchRuleMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.yz.fastimage.FastImageView;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import app.util.Logger;

public class PunchRuleMessageHolder extends MessageNotificationHolder {
    private final TextView tvTitle1;
    private final TextView tvTitle2;
    private final LinearLayout llContent;
    private final ShadowLayout shadowLayout1;
    private final ShadowLayout shadowLayout2;
    private final ConstraintLayout cl_root_1;
    private final ConstraintLayout cl_root_2;
    private final FastImageView applicationIcon;
    /**
     * keyColorSpan colours the label part of each row and valueColorSpan the value part; both are
     * created once per holder and attached to every row it builds.
     */
    private final ForegroundColorSpan keyColorSpan;
    private final ForegroundColorSpan valueColorSpan;

    public PunchRuleMessageHolder(View itemView) {
        super(itemView);
        // getValue, getWorkRuleType and getWorkdayName read mContext, so it is set from the item
        // view before any bind.
        this.mContext = itemView.getContext();

        tvTitle1 = itemView.findViewById(R.id.tv_title_1);
        tvTitle2 = itemView.findViewById(R.id.tv_title_2);
        llContent = itemView.findViewById(R.id.ll_content);
        shadowLayout1 = itemView.findViewById(R.id.shadowLayout_1);
        shadowLayout2 = itemView.findViewById(R.id.shadowLayout_2);
        cl_root_1 = itemView.findViewById(R.id.cl_root_1);
        cl_root_2 = itemView.findViewById(R.id.cl_root_2);
        applicationIcon = itemView.findViewById(R.id.application_icon);
        keyColorSpan = new ForegroundColorSpan(itemView.getContext().getColor(R.color.color_747683));
        valueColorSpan = new ForegroundColorSpan(itemView.getContext().getColor(R.color.color_2d2d2d));
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_punch_rule;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void layoutViews(TUIMessageBean msg, int position) {
        super.layoutViews(msg, position);
        // Rows are added at bind time, so they are cleared first on every bind, including for
        // non-matching messages; without this a recycled holder would also show the previous
        // message's rows.
        llContent.removeAllViews();
        if (!(msg instanceof PunchRuleMessageBean)) {
            return;
        }
        PunchRuleMessageBean punchRuleMessageBean = (PunchRuleMessageBean) msg;
        // Any exception while parsing or building stops the bind and is only logged, leaving
        // whatever rows and visibility were already applied.
        try {
            if (TextUtils.isEmpty(punchRuleMessageBean.getContent()) && TextUtils.isEmpty(punchRuleMessageBean.getNewContent())) {
                cl_root_1.setVisibility(View.VISIBLE);
                cl_root_2.setVisibility(View.GONE);
                tvTitle1.setText(punchRuleMessageBean.getTitle());
                applicationIcon.setImageName(EnterpriseAppBean.getIcon(ApplicationType.Attendance.getType()));
                shadowLayout1.setOnClickListener(v -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onMessageClick(v, position, msg);
                    }
                });
            } else {
                // content takes precedence over newContent; newContent is read only when content
                // is empty.
                if (!TextUtils.isEmpty(punchRuleMessageBean.getContent())) {
                    cl_root_1.setVisibility(View.GONE);
                    cl_root_2.setVisibility(View.VISIBLE);

                    setTitleWithTag(tvTitle2, punchRuleMessageBean.getTitle(), msg);
                    List<ApprovalContentBean.ApprovalDataBean> approvalDataBeans = GsonUtil.jsonToList(punchRuleMessageBean.getContent(), ApprovalContentBean.ApprovalDataBean.class);
                    if (!approvalDataBeans.isEmpty()) {
                        for (ApprovalContentBean.ApprovalDataBean approvalDataBean : approvalDataBeans) {
                            // Entries with an empty value produce no row.
                            if (!TextUtils.isEmpty(approvalDataBean.value)) {
                                SpannableString spannableString = new SpannableString(approvalDataBean.key + ":  " + approvalDataBean.value);
                                // Span bounds worked through: key "Type" and value "Fixed" give
                                // "Type:  Fixed"; the key span covers 0 to 7 (the label, the colon
                                // and two spaces) and the value span covers 7 to 12.
                                spannableString.setSpan(keyColorSpan, 0, (approvalDataBean.key + ":  ").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannableString.setSpan(valueColorSpan, (approvalDataBean.key + ":  ").length(), (approvalDataBean.key + ":  " + approvalDataBean.value).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                // Each row is full width, holds at most two lines ending in an
                                // ellipsis, uses 14sp text and has an 8dp top margin.
                                TextView textView = new TextView(llContent.getContext());
                                textView.setMaxLines(2);
                                textView.setEllipsize(TextUtils.TruncateAt.END);
                                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                layoutParams.topMargin = DensityUtil.INSTANCE.dp2px(llContent.getContext(), 8);
                                textView.setLayoutParams(layoutParams);
                                textView.setText(spannableString);
                                llContent.addView(textView);
                            }
                        }
                    }
                    shadowLayout2.setOnClickListener(v -> {
                        if (onItemClickListener != null) {
                            onItemClickListener.onMessageClick(v, position, msg);
                        }
                    });
                } else if (!TextUtils.isEmpty(punchRuleMessageBean.getNewContent())) {
                    cl_root_1.setVisibility(View.GONE);
                    cl_root_2.setVisibility(View.VISIBLE);

                    setTitleWithTag(tvTitle2, punchRuleMessageBean.getTitle(), msg);
                    List<NewClockRuleBean> newClockRuleBeans = GsonUtil.jsonToList(punchRuleMessageBean.getNewContent(), NewClockRuleBean.class);
                    if (!newClockRuleBeans.isEmpty()) {
                        for (NewClockRuleBean item : newClockRuleBeans) {
                            // Key 0 is skipped outright. Keys above 5 reach getValue's default and
                            // yield an empty value, so the emptiness check below skips them too.
                            if (item.key == 0) {
                                continue;
                            }
                            Pair<String, String> pair;
                            // A failure for one item, such as an unparseable date, is logged and
                            // skips only that item, so the remaining rules still render.
                            try {
                                pair = getValue(item.key, item.value);
                            } catch (Exception e) {
                                Logger.error(TAG, e.getMessage());
                                continue;
                            }
                            if (!TextUtils.isEmpty(pair.second)) {
                                SpannableString spannableString = new SpannableString(pair.first + ":  " + pair.second);
                                spannableString.setSpan(keyColorSpan, 0, (pair.first + ":  ").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannableString.setSpan(valueColorSpan, (pair.first + ":  ").length(), (pair.first + ":  " + pair.second).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                TextView textView = new TextView(llContent.getContext());
                                textView.setMaxLines(2);
                                textView.setEllipsize(TextUtils.TruncateAt.END);
                                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                layoutParams.topMargin = DensityUtil.INSTANCE.dp2px(llContent.getContext(), 8);
                                textView.setLayoutParams(layoutParams);
                                textView.setText(spannableString);
                                llContent.addView(textView);
                            }
                        }
                    }
                    shadowLayout2.setOnClickListener(v -> {
                        if (onItemClickListener != null) {
                            onItemClickListener.onMessageClick(v, position, msg);
                        }
                    });
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
    }

    /**
     * Formats each time model as weekdays, a comma and a time span, and joins models with ";".
     * Example: workDays "1,2,3,4,5,0", start 09:00 and off 18:00 give mon + clock_rule_to + fri +
     * "、" + sun + ", 09:00-18:00". The clock_rule_next_day label goes before either time whose
     * flag is set. A null or empty list returns "".
     */
    public String getWorkDayItemText(List<ClockInRuleTimeModel> ruleTimeModels) {
        StringBuilder stringBuilder = new StringBuilder();
        if ((null == ruleTimeModels || ruleTimeModels.isEmpty())) {
            return "";
        }
        for (int i = 0; i < ruleTimeModels.size(); i++) {
            ClockInRuleTimeModel item = ruleTimeModels.get(i);
            // A null workDays throws here, and the per-item catch in layoutViews absorbs it. A
            // blank string still splits into one element, "", which makes arrange fail, so the
            // weekday part stays empty while the times are still appended.
            List<String> months = Arrays.asList(item.workDays.split(","));
            StringBuilder ss = new StringBuilder();
            if (!months.isEmpty()) {
                List<List<Integer>> mon = arrange(months);
                if ((null != mon) && !mon.isEmpty()) {
                    for (List<Integer> list : mon) {
                        // Runs of three or more consecutive days collapse into first-to-last.
                        // Shorter runs are listed day by day, so "6,0" prints sat、sun rather than
                        // a range.
                        if (list.size() >= 3) {
                            int mini = list.get(0);
                            int max = list.get(list.size() - 1);
                            // arrange stores Sunday as 7 so that it sorts after Saturday; it is
                            // turned back into 0 here because getWorkdayName expects 0.
                            if (max == 7) {
                                max = 0;
                            }
                            String miniMonth = getWorkdayName(mini);
                            String maxMonth = getWorkdayName(max);
                            if (ss.length() > 0) {
                                ss.append("、");
                            }
                            ss.append(miniMonth);
                            ss.append(mContext.getString(com.android.steadywork.R.string.clock_rule_to));
                            ss.append(maxMonth);
                        } else {
                            for (int index = 0; index < list.size(); index++) {
                                int weekday = list.get(index);
                                if (weekday == 7) {
                                    weekday = 0;
                                }
                                String monthItem = getWorkdayName(weekday);
                                if (ss.length() > 0) {
                                    ss.append("、");
                                }
                                ss.append(monthItem);
                            }
                        }
                    }
                }
            }
            if (stringBuilder.length() > 0) {
                stringBuilder.append(";");
            }
            stringBuilder.append(ss)
                    .append(", ")
                    .append(item.startWorkTimeIsNextDay ? mContext.getString(com.android.steadywork.R.string.clock_rule_next_day) : "")
                    .append(item.startWorkTime)
                    .append("-")
                    .append(item.offWorkTimeIsNextDay ? mContext.getString(com.android.steadywork.R.string.clock_rule_next_day) : "")
                    .append(item.offWorkTime);
        }
        return stringBuilder.toString();
    }

    private String getWorkTime(String content) {
        List<PunchRuleMessageHolder.ClockInRuleTimeModel> jsonToData = GsonUtil.jsonToList(content, PunchRuleMessageHolder.ClockInRuleTimeModel.class);
        return getWorkDayItemText(jsonToData);
    }

    /**
     * Compares the string with each ClockInRuleTypeEnum type written in decimal. An unmatched
     * value returns "", which drops the row; a null value throws and is caught per item by
     * layoutViews.
     */
    private String getWorkRuleType(String type) {
        if (type.equals("" + ClockInRuleTypeEnum.Fixed.getType())) {
            return mContext.getString(com.android.steadywork.R.string.clock_rule_type_fixed);
        } else if (type.equals("" + ClockInRuleTypeEnum.Shift.getType())) {
            return mContext.getString(com.android.steadywork.R.string.clock_rule_type_shift);
        } else if (type.equals("" + ClockInRuleTypeEnum.Free.getType())) {
            return mContext.getString(com.android.steadywork.R.string.clock_rule_type_free);
        }
        return "";
    }

    /**
     * Reparses a yyyy-MM-dd HH:mm:ss timestamp and formats it with the pattern held in the mm_dd
     * string resource; input in any other shape throws DateTimeParseException.
     */
    private static String getWorkRuleEffectiveTime(String type) {
        return LocalDateTime.parse(type, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
                .format(DateTimeFormatter.ofPattern(TUIChatService.getAppContext().getString(com.android.steadywork.R.string.mm_dd)));
    }

    /**
     * Maps a rule key to its localized label and display value: 1 rule type, 2 effective time, 3
     * work times parsed from JSON, 4 and 5 the raw value. Any other key gives two empty strings,
     * which layoutViews treats as nothing to show. The helpers can throw on malformed values, and
     * the caller catches per item.
     */
    public Pair<String, String> getValue(int key, String value) {
        switch (key) {
            case 1:
                return new Pair<>(mContext.getString(com.android.steadywork.R.string.clock_rule_type), getWorkRuleType(value));
            case 2:
                return new Pair<>(mContext.getString(com.android.steadywork.R.string.clock_rule_effective_time), getWorkRuleEffectiveTime(value));
            case 3:
                return new Pair<>(mContext.getString(com.android.steadywork.R.string.clock_rule_time), getWorkTime(value));
            case 4:
                return new Pair<>(mContext.getString(com.android.steadywork.R.string.clock_rule_device), value);
            case 5:
                return new Pair<>(mContext.getString(com.android.steadywork.R.string.clock_rule_wifi), value);
            default:
                return new Pair<>("", "");
        }
    }

    /**
     * Turns day strings into sorted runs of consecutive numbers, with 0 mapped to 7. Example:
     * 0,1,2,3,5 becomes [1,2,3,5,7] and then [[1,2,3],[5],[7]]. A duplicate breaks a run because
     * equal values are not one apart, so 1,1,2 gives [[1],[1,2]]. A non-numeric entry makes
     * parseInt throw, and the method returns null, which getWorkDayItemText treats as no days.
     */
    private static List<List<Integer>> arrange(List<String> months) {
        try {
            List<Integer> monthInt = months.stream()
                    .map(Integer::parseInt)
                    .map(i -> i == 0 ? 7 : i)
                    .sorted()
                    .collect(Collectors.toList());
            List<List<Integer>> mon = new ArrayList<>();
            List<Integer> temp = new ArrayList<>();
            for (int i = 0; i < monthInt.size(); i++) {
                if (temp.isEmpty()) {
                    temp.add(monthInt.get(i));
                } else {
                    if (monthInt.get(i) == temp.get(temp.size() - 1) + 1) {
                        temp.add(monthInt.get(i));
                    } else {
                        // A copy is stored because temp is cleared and reused for the next run.
                        mon.add(new ArrayList<>(temp));
                        temp.clear();
                        temp.add(monthInt.get(i));
                    }
                }

            }
            // The last run is never closed inside the loop, so it is added here; temp itself can
            // be stored because it is not reused afterwards.
            if (!temp.isEmpty()) {
                mon.add(temp);
            }
            return mon;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Expects 0 for Sunday and 1 to 6 for the other days. Any other number, such as 8 from bad
     * input, returns "" while the caller still adds the separator.
     */
    private String getWorkdayName(int workDay) {
        switch (workDay) {
            case 1:
                return mContext.getString(com.android.steadywork.R.string.mon);
            case 2:
                return mContext.getString(com.android.steadywork.R.string.tue);
            case 3:
                return mContext.getString(com.android.steadywork.R.string.wed);
            case 4:
                return mContext.getString(com.android.steadywork.R.string.thu);
            case 5:
                return mContext.getString(com.android.steadywork.R.string.fri);
            case 6:
                return mContext.getString(com.android.steadywork.R.string.sat);
            case 0:
                return mContext.getString(com.android.steadywork.R.string.sun);
        }
        return "";
    }

    /**
     * Gson-populated shape of one entry in a work-time JSON list; workDays is a comma-separated
     * list of day numbers.
     */
    public static class ClockInRuleTimeModel {
        public String workDays;
        public boolean startWorkTimeIsNextDay;
        public String startWorkTime;
        public boolean offWorkTimeIsNextDay;
        public String offWorkTime;
    }

    /**
     * One item of newContent: key selects the case in getValue, and value is the raw string handed
     * to it.
     */
    public static class NewClockRuleBean {
        public int key;
        public String value;
    }
}
