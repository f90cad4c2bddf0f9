/*
 * An EditText that turns embedded tags of the form {#name_id} or {@name_id} into highlighted spans
 * showing only the name part, and can list the #/@ words in its text. Every constructor adds one
 * TextWatcher. beforeTextChanged records the old length and cursor, and onTextChanged records the
 * new length. afterTextChanged then rebuilds the whole text, swaps it in while the watcher is
 * detached and settingText is set, and restores the cursor. keepCursor lets a caller force the
 * cursor to the end for the next rebuild.
 */
package com.lanterix.club.view.postEdit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.lanterix.club.R;
import com.lanterix.club.utils.VooUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("AppCompatCustomView")
public class TopicEditText extends EditText {

    public String prefix = "#";
    public String suffix = "#";
    /**
     * Group 1 is the run of ASCII letters, digits and CJK ideographs after a # or @; any other
     * character ends the match.
     */
    public String tagPattern = "[#@]([a-zA-Z0-9\\u4e00-\\u9fa5]+)";



    public TopicEditText(Context context) {
        super(context);
        initWatcher();
    }

    public TopicEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWatcher();
    }

    public TopicEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWatcher();
    }

    /**
     * 改变内容的起始下标
     */
    public int changeStart;
    /**
     * 记录上一次改变的起始下标
     */
    public int savedStart = -1;

    /**
     * 是否设置文本
     */
    public boolean settingText;

    public int pendingSelection = -1;

    /**
     * When true, the next rebuild puts the cursor at the end of the text; it is cleared after
     * every rebuild.
     */
    public boolean keepCursor = false;


    /**
     * Collects group 1 of each tagPattern match into a set, so a repeated tag appears once. The
     * list follows the set's iteration order, not text order, and empty text gives an empty list.
     */
    public List<String> getTagList() {
        // 创建 Pattern 对象
        Pattern pattern = Pattern.compile(tagPattern);

        // 创建 Matcher 对象
        Matcher matcher = pattern.matcher(getText());
        Set<String> tagSet = new HashSet<>();
        ArrayList<String> tagList = new ArrayList<>();

        // 循环查找所有匹配的结果
        while (matcher.find()) {
            tagSet.add(matcher.group(1).replace(prefix, "").replace(suffix, ""));
        }
        tagList.clear();
        tagList.addAll(tagSet);
        return tagList;
    }


    /**
     * 初始化
     */
    public final void initWatcher() {
        addTextChangedListener(new TextWatcher() {

            // Per-watcher state carried from the before and on callbacks into afterTextChanged.
            int length_before = 0;
            int oldLength = 0, newLength = 0, lengthChange = 0, cursorPos = 0;

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable)) {
                    return;
                }
                //正在设置文本时不处理
                if (settingText) {
                    return;
                }

                // Moves the saved cursor by the net length change, e.g. cursor 3 plus an inserted
                // 9-character tag gives 12.
                lengthChange = newLength - oldLength;
                cursorPos += lengthChange;


                // Only text containing # or @ can hold a tag, so other edits skip the rebuild.
                if (editable.toString().contains("#") || editable.toString().contains("@")) {
                    // 使用正则表达式匹配所有 "{@xx_yy}" 或 "{#xx_yy}" 结构
                    Pattern pattern = Pattern.compile("\\{([@#][^_]+)_([^{}]+)\\}");
                    // Group 1 is # or @ plus everything up to the first underscore; group 2 is the
                    // rest up to the closing brace.
                    Matcher matcher = pattern.matcher(editable);

                    // Rebuilds from the plain string, so spans on the current text are not carried
                    // over; only the new matches get spans.
                    String string = String.valueOf(editable);
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

                    int start = 0;
                    while (matcher.find(start)) {
                        // 提取匹配到的整个字符串
                        String fullMatch = matcher.group();
                        // 提取匹配到的子字符串 1
                        String nick = matcher.group(1);
                        // 提取匹配到的子字符串 2
                        String id = matcher.group(2);

                        // 获取当前匹配项的起始位置
                        int matchStart = matcher.start();
                        // 获取当前匹配项的结束位置
                        int end = matcher.end();

                        // 将当前匹配项之前的字符添加到结果中
                        if (start < matchStart) {
                            spannableStringBuilder.append(string.subSequence(start, matchStart));
                        }

                        // 判断 nick 是否为空，如果为空则按照原来的内容添加到输入框
                        if (!TextUtils.isEmpty(nick)) {
                            // With no underscore in group 2, group 1 is shown alone. Otherwise the
                            // last underscore segment is dropped, e.g. {#foo_bar_12} gives
                            // #foo_bar.
                            if (!id.contains("_")) {
                                spannableStringBuilder.append(buildTopicSpan(nick));
                            } else {
                                String[] split = id.split("_");
                                int index = split.length - 1;
                                StringBuilder stringBuilder = new StringBuilder(nick);
                                for (int i = 0; i < split.length; i++) {
                                    if (i != index){
                                        stringBuilder.append("_").append(split[i]);
                                    }
                                }
                                spannableStringBuilder.append(buildTopicSpan(stringBuilder.toString()));
                            }

                        } else {
                            spannableStringBuilder.append(fullMatch);
                        }

                        // 更新搜索起始位置
                        start = end;
                    }

                    // Appends the text after the last match, or the whole text when nothing
                    // matched.
                    if (start < string.length()) {
                        spannableStringBuilder.append(string.subSequence(start, string.length()));
                    }


                    // Detaching the watcher and setting settingText keep this setText from
                    // re-entering the rebuild.
                    removeTextChangedListener(this);
                    settingText = true;
                    setText(spannableStringBuilder);
                    settingText = false;
                    addTextChangedListener(this);

                    savedStart = changeStart;

                    // After a deletion the cursor is clamped into the new text. Otherwise it goes
                    // to the end when keepCursor is set or when the shifted position lies beyond
                    // the shorter rebuilt text, e.g. cursor 12 in "hi #foo" (length 7) becomes 7.
                    if (length_before > newLength) {
                        setSelection(Math.max(0, Math.min(cursorPos, length())));
                    } else {
                        if (keepCursor) {
                            setSelection(length());
                        } else if (cursorPos < length()) {
                            setSelection(cursorPos);
                        } else {
                            setSelection(length());
                        }
                    }
                    keepCursor = false;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Captures the pre-edit length and cursor that afterTextChanged uses to place the
                // cursor.
                changeStart = start;

                length_before = s.length();
                oldLength = s.length();
                cursorPos = getSelectionStart();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                newLength = s.length();
            }
        });

    }

    /**
     * 将整个名称设为高亮样式
     *
     * @param name
     * @return {SpannableStringBuilder}
     */
    public SpannableStringBuilder buildTopicSpan(String name) {
        Log.e("hhh","------userinfo----->" + name);

        // 高亮长度手动设置
        SpannableStringBuilder builder = new SpannableStringBuilder(name);
        // Covers the whole name with a clickable span drawn bold, without underline, in the app's
        // userinfo colour. With INCLUSIVE_EXCLUSIVE, text typed at the span's start joins it, but
        // text typed at its end does not.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(VooUtils.getApp().getColor(R.color.userinfo));
                ds.setUnderlineText(false);
                ds.setFakeBoldText(true);
            }

            @Override
            public void onClick(View widget) {

            }
        }, 0, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return builder;
    }


}
