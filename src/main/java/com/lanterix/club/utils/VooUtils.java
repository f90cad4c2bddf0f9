/*
 * Static helpers shared across the app's screens: text spans for mentions, topics and emoji,
 * locale-based phone and area-code rules, date and number formatting, login-state checks against
 * stored keys, and assorted view, keyboard and package utilities. Several methods reach the
 * Application stored by init through getApp, so init must run before getStr, the link colors,
 * openShake or clearLogin are used. Parsing flows from showSpan, which finds {:a_b:} emoji tokens,
 * into showAt, which turns {@name_id} and {#topic#_id} tokens into spans built by insertFriend. A
 * touch-gesture state machine keeps its points, timestamps and action type in static fields and a
 * main-looper Handler, so every view wired through incident shares that one state. The
 * click-throttling helpers likewise share a single last-click timestamp.
 */
package com.lanterix.club.utils;

import com.lanterix.club.R;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.ServerConfig;

import com.blankj.utilcode.util.StringUtils;
import com.lanterix.club.mvvm.base.EventBusUtils;
import com.lanterix.club.mvvm.base.EventMessage;
import com.lanterix.club.mvvm.ext.ToutKt;
import com.lanterix.club.mvvm.ui.activity.WebActivity;
import com.lanterix.club.mvvm.ui.discovery.activity.TopicsActivity;
import com.lanterix.club.mvvm.ui.home.activity.HomepageActivity;
import com.lanterix.club.mvvm.ui.login.activity.LoginActivity;
import com.lanterix.club.mvvm.ui.login.activity.RegisterLoginActivity;
import com.lanterix.club.utils.cache.ProxyVideoCacheManager;
import com.lanterix.club.utils.emoji.EmojiMap;
import com.lanterix.club.view.postEdit.VpRichEditText;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import locale.LocaleUtils;

import filter.TextInputFilter;

import richspan.TagSpan;

import com.rxjava.rxlife.FlowableLife;
import com.rxjava.rxlife.RxLife;

public class VooUtils {

    /**
     * Written by timeDifference with the day, hour, minute and second parts of the last difference
     * it computed; they stay null until it first succeeds.
     */
    public static Long day, hour, min, second;
    // The code Locale reports for Indonesian: "in" on Android, "id" on Java 17 and later.
    public static final String IN = new Locale("in").getLanguage();
    /**
     * Same values as the literals "ms" and "fr" that isMalaysia, isFrance and the area-code
     * helpers compare against.
     */
    public static final String MS = "ms";
    public static final String FR = "fr";

    public static final String EN = "en";

    /**
     * getLocaleName returns one of these four labels, built from its own string literals, and
     * setLimitPhone switches on that result, so the label text must match character for character.
     */
    public static final String indonesian = "Indonesia (+62)";
    public static final String malaysia = "Malaysia (+60)";
    public static final String french = "France (+33)";
    public static final String english = "United Kingdom (+44)";

    /**
     * Indonesian month names returned by getMonth and getMonth2; the fields are public and not
     * final, so any reassignment changes what those methods return from then on.
     */
    public static String Jan = "Januari", Feb = "Februari", Mar = "Maret", Apr = "April", May = "Mei", Jun = "Juni", Jul = "Juli",
            Aug = "Agustus", Sept = "September", Oct = "Oktober", Nov = "November", Dec = "Desember";

    /**
     * Hides the soft keyboard through the view's application window token, and only when the input
     * method manager reports itself active.
     */
    public static void HideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }


    /**
     * Scrolls position n to the top edge with zero offset, then sets stackFromEnd so the list
     * fills from the bottom.
     */
    public static void MoveToPosition(LinearLayoutManager manager, int n) {
        manager.scrollToPositionWithOffset(n, 0);
        manager.setStackFromEnd(true);
    }


    /**
     * Brings item n to the top of the list. Child views are indexed from the first visible item,
     * so when n is on screen its child index is n minus firstItem: with items 3 to 8 visible and n
     * = 5, child 2's top is the distance scrolled. Outside the visible range scrollToPosition is
     * used instead.
     */
    public static void MoveToPosition(LinearLayoutManager manager, RecyclerView mRecyclerView, int n) {
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            mRecyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            mRecyclerView.scrollBy(0, top);
        } else {
            mRecyclerView.scrollToPosition(n);
        }
    }

    /**
     * Rewrites each char in place: 12288 becomes 32, the ASCII space, and every char strictly
     * between 65280 and 65375 is shifted down by 65248, so 65281 becomes 33 and 65374 becomes 126;
     * all other chars are copied unchanged.
     */
    public static String ToDBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }

    /**
     * The builder is handed to the editor's insertSpannable at the current selection start and is
     * also returned to the caller, which is how showAt collects the rebuilt token.
     */
    public static SpannableStringBuilder insertFriend(String name, final long uidd, VpRichEditText editText) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // spilecName gives {name_uid}, so name "@bob" with uidd 42 gives "{@bob_42}"; the TagSpan
        // covers that whole text, exclusive at both ends so text typed right beside it stays
        // outside the tag.
        SpannableString spans = new SpannableString(spilecName(name, uidd));
        //tag => @name_uid or #topic_title#_tid
        spans.setSpan(new TagSpan(name, uidd), 0, spans.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(spans);
        editText.getRichUtils().insertSpannable(ssb, editText.getSelectionStart());
        return ssb;
    }


    public static SpannableStringBuilder insertFriend(Context context, String userinfo, final String uid) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(" " + userinfo + " ");
        //tag => @name_uid or #topic_title#_tid
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent;
                if (!userinfo.contains("#")) {
                    intent = new Intent(context, HomepageActivity.class);
                    intent.putExtra("user_id", String.valueOf(uid));
                    intent.putExtra("name", userinfo.replace("@", ""));
                } else {
                    intent = new Intent(context, TopicsActivity.class);
                    intent.putExtra("topic_id", String.valueOf(uid));
                }
                context.startActivity(intent);
            }

            // Drawn bold in color_topic_link with no underline; the color comes from getApp, so
            // init must have run before the span is first drawn.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getApp().getColor(R.color.color_topic_link));
                ds.setUnderlineText(false);
                ds.setFakeBoldText(true);
            }
        }, 0, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return ssb;
    }


    /**
     * showAt's fallback splits the id part on '_' to recover nicknames that themselves contain
     * '_'.
     */
    private static String spilecName(String nickname, long uid) {
        StringBuilder sb = new StringBuilder();
        //{name_uid}
        sb.append("{");
        sb.append(nickname);
        sb.append("_");
        sb.append(uid);
        sb.append("}");
        return sb.toString();
    }

    /**
     * Attaches a DecimalInputTextWatcher whose second argument depends on the locale label: 14 for
     * Indonesia, 12 for Malaysia and 10 for France, the United Kingdom or anything else. The case
     * labels are the class constants, so they match only while getLocaleName returns the same
     * text.
     */
    public static void setLimitPhone(EditText editText) {
        switch (getLocaleName()) {
            case indonesian:
                editText.addTextChangedListener(new DecimalInputTextWatcher(editText, 14));
                break;
            case malaysia:
                editText.addTextChangedListener(new DecimalInputTextWatcher(editText, 12));
                break;
            case french:
            case english:
            default:
                editText.addTextChangedListener(new DecimalInputTextWatcher(editText, 10));
                break;
        }
    }


    /**
     * Splits s on emoji tokens of the form {:digits_digits:}, such as {:12_3:}. Text between
     * tokens goes through showAt so mention and topic tokens become clickable; a token known to
     * EmojiMap becomes a 19dp image span aligned to the bottom, and an unknown token is appended
     * as plain text. For "hi {:1_2:}" the result is showAt("hi ") followed by the emoji image or
     * the literal token.
     */
    public static SpannableStringBuilder showSpan(Context context, String s) {
        Matcher matcher = Pattern.compile("\\{:((\\d+)_(\\d+)):\\}").matcher(s);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        int start = 0;

        while (matcher.find(start)) {
            String str = matcher.group();
            int s_start = matcher.start();
            int s_end = matcher.end();
            // Only the gap since the previous match is processed here; start then jumps past the
            // token so each character is handled once.
            if (start < s_start) {
                //查找被@的名字
                ssb.append(showAt(context, s.subSequence(start, s_start).toString()));
            }
            start = s_end;
            //情感符号
            SpannableString spss = new SpannableString(str);
            String title = str;
            EmojiMap.EMOJI e = EmojiMap.getEmoji(title);
            if (e != null) {

                // Resolves the drawable through getApp, so init must have run; setBounds gives the
                // ImageSpan the 19dp square it draws into.
                Drawable drawable = getApp().getResources().getDrawable(e.emojiResId);
                drawable.setBounds(0, 0, PxUtils.dpToPx(19), PxUtils.dpToPx(19));
                ImageSpan span = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BOTTOM);
                spss.setSpan(span, 0, title.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.append(spss);
            } else {
                ssb.append(title);
            }
        }

        // The tail after the last token, or the whole string when there is no token, still goes
        // through showAt.
        if (start < s.length()) {
            ssb.append(showAt(
                    context, s.subSequence(start, s.length()).toString()));
        }
        return ssb;
    }


    /**
     * Editor variant: the text around emoji tokens goes through the editor showAt, while the
     * tokens themselves are stepped over and not appended to the result.
     */
    public static SpannableStringBuilder showSpan(String s, VpRichEditText editText) {
        Matcher matcher = Pattern.compile("\\{:((\\d+)_(\\d+)):\\}")
                .matcher(s);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        int start = 0;

        while (matcher.find(start)) {
            int s_start = matcher.start();
            int s_end = matcher.end();
            if (start < s_start) {
                //查找被@的名字
                ssb.append(showAt(s.subSequence(start, s_start).toString(), editText));
            }
            start = s_end;

        }
        if (start < s.length()) {
            ssb.append(showAt(s.subSequence(start, s.length()).toString(),
                    editText));
        }
        return ssb;
    }



    private static SpannableStringBuilder showAt(String s, VpRichEditText editText) {
        //{@nickname_uid} or {#topic_title#_tid}
        Matcher matcher = Pattern.compile("\\{([@|#][^_]+)_([^{}]+)\\}").matcher(s);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        int start = 0;

        while (matcher.find(start)) {
            String str = matcher.group();
            String name = matcher.group(1);
            String uid = matcher.group(2);
            int s_start = matcher.start();
            int s_end = matcher.end();

            if (start < s_start) {
                ssb.append(s.subSequence(start, s_start));
            }
            start = s_end;
            // When the id part is not a plain number, Long.valueOf throws and the fallback splits
            // it on '_': for {@bob_smith_42} the groups are "@bob" and "smith_42", giving the name
            // "@bob_smith" and the id 42. If the last piece is not numeric either, the second
            // Long.valueOf throws out of this method.
            if (!TextUtils.isEmpty(name)) {
                try {
                    ssb.append(insertFriend(name, Long.valueOf(uid), editText));
                } catch (Exception e) {
                    String[] uidArr = uid.split("_");
                    int userLength = uidArr.length - 1;
                    StringBuilder sbb = new StringBuilder(name);
                    for (int i = 0; i < uidArr.length; i++) {
                        if (i != userLength) {
                            sbb.append("_");
                            sbb.append(uidArr[i]);
                        }
                    }
                    ssb.append(insertFriend(sbb.toString(), Long.valueOf(uidArr[userLength]), editText));

                }
            } else {
                ssb.append(str);
            }
        }
        if (start < s.length()) {
            ssb.append(s.subSequence(start, s.length()));
        }
        return ssb;
    }

    public static SpannableStringBuilder showAt(Context context, String s) {
        //{@nickname_uid} or {#topic_title#_tid}
        Matcher matcher = Pattern.compile("\\{([@|#][\\S|\\s]+?)_([0-9]+?)\\}").matcher(s);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        int start = 0;

        while (matcher.find(start)) {
            String str = matcher.group();
            String name = matcher.group(1);
            String uid = matcher.group(2);
            int s_start = matcher.start();
            int s_end = matcher.end();

            if (start < s_start) {
                ssb.append(s.subSequence(start, s_start));
            }
            start = s_end;
            // The uid is passed on as a String here, so the fallback below runs only if
            // insertFriend itself throws.
            if (!TextUtils.isEmpty(name)) {
                try {
                    ssb.append(insertFriend(context, name, uid));
                } catch (Exception e) {
                    String[] uidArr = uid.split("_");
                    int userLength = uidArr.length - 1;
                    StringBuilder sbb = new StringBuilder(name);
                    for (int i = 0; i < uidArr.length; i++) {
                        if (i != userLength) {
                            sbb.append("_");
                            sbb.append(uidArr[i]);
                        }
                    }
                    ssb.append(insertFriend(context, sbb.toString(), uidArr[userLength]));

                }
            } else {
                ssb.append(str);
            }
        }
        if (start < s.length()) {
            ssb.append(s.subSequence(start, s.length()));
        }
        return ssb;
    }


    /**
     * Renders the view at its current size into a new RGB_565 bitmap, which has no alpha channel,
     * over a white fill so transparent areas come out white. The view must already be laid out,
     * because Bitmap.createBitmap rejects a zero width or height.
     */
    public static Bitmap captureView(View v) {
        Bitmap screenshot;
        screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.RGB_565);
        Canvas c = new Canvas(screenshot);
        c.drawColor(Color.WHITE);
        v.draw(c);
        return screenshot;
    }

    /**
     * Routes touches on tabhost into the shared gesture state: down arms a possible single click
     * and records the point, move cancels it and marks a move at the current point, and up hands
     * the point to the double-click check. Returning true for these three actions keeps the rest
     * of the gesture coming to this listener.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void incident(RelativeLayout tabhost) {
        tabhost.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float x = event.getX();
                float y = event.getY();
                if (event.getAction() == MotionEvent.ACTION_DOWN) {//按下的时候
                    setJudgeOnceClick(true);
                    setDownX(x);
                    setDownY(y);
                    return true;
                }
                if (event.getAction() == MotionEvent.ACTION_MOVE) {//移动的时候
                    setJudgeOnceClick(false);
                    setActionX(x);
                    setActionY(y);
                    setActionType(getMoveActionType());
                    tabhost.postInvalidate();
                    return true;
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {//松开的时候
                    judgeDoubleClick(event.getX(), event.getY(), tabhost);
                    return true;

                }
                return false;
            }
        });
    }

    private static String ACTION_TYPE_ONCE_CLICK = "action.type.once.click";
    private static String ACTION_TYPE_DOUBLE_CLICK = "action.type.double.click";
    private static String ACTION_TYPE_MOVE = "action.type.move";
    private static String ACTION_TYPE_NONE = "action.type.none";
    /**
     * 500 ms: the window within which a second up counts as a double click, and the delay
     * onceClickJudge uses for its pending single-click message.
     */
    private static float timeInterval = 500;
    /**
     * Gesture state shared by every view wired through incident: actionType with actionX and
     * actionY hold the last recognized action and its point, downX and downY the last down, lastX,
     * lastY and intervalTime the previous up, and judgeOnceClick whether the current touch can
     * still be a single click.
     */
    private static String actionType = ACTION_TYPE_NONE;
    private static float onceX = 0f, onceY = 0f;
    private static float downX = 0f, downY = 0f;
    /**
     * Starts at class-load time, so the first up is compared with that moment rather than with an
     * earlier up.
     */
    private static long intervalTime = System.currentTimeMillis();
    private static float lastX = -1f;
    private static float lastY = -1f;
    private static boolean judgeOnceClick = false;
    /**
     * Message.what code that ties the delayed single-click message to the handler below and to
     * removeMessages in doubleClickJudge.
     */
    private static final int KEY_ONCE_CLICK_TAG = 0xff;

    public static float getOnceX() {
        return onceX;
    }

    public static float getOnceY() {
        return onceY;
    }

    public static void setActionX(float actionX) {
        VooUtils.actionX = actionX;
    }

    public static void setActionY(float actionY) {
        VooUtils.actionY = actionY;
    }

    public static void setDownX(float downX) {
        VooUtils.downX = downX;
    }

    public static void setDownY(float downY) {
        VooUtils.downY = downY;
    }

    public static void setJudgeOnceClick(boolean judgeOnceClick) {
        VooUtils.judgeOnceClick = judgeOnceClick;
    }

    private static float actionX = 0f, actionY = 0f;

    public static String getOnceClickActionType() {
        return ACTION_TYPE_ONCE_CLICK;
    }

    public static String getMoveActionType() {
        return ACTION_TYPE_MOVE;
    }

    public static void setActionType(String actionType) {
        VooUtils.actionType = actionType;
    }

    /**
     * Runs on the main looper, so the delayed single click is applied on the UI thread: it copies
     * the stored single-click point into the action point, sets the single-click type and redraws
     * the view carried in msg.obj.
     */
    private static Handler mHandle = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == KEY_ONCE_CLICK_TAG) {
                View view = (View) msg.obj;
                //获取坐标点 和 事件类型
                setActionX(getOnceX());
                setActionY(getOnceY());
                setActionType(getOnceClickActionType());
                view.postInvalidate();

            }
        }
    };

    /**
     * Queues the single-click message only while judgeOnceClick is still set, that is, when no
     * move followed the down; it fires after timeInterval unless doubleClickJudge removes it
     * first.
     */
    private static void onceClickJudge(float onceX, float onceY, View view) {
        if (judgeOnceClick) {
            VooUtils.onceX = onceX;
            VooUtils.onceY = onceY;
            Message msg = new Message();
            msg.what = KEY_ONCE_CLICK_TAG;
            msg.obj = view;
            mHandle.sendMessageDelayed(msg, (long) timeInterval);
        }
    }

    /**
     * Compares this up with the previous one. Within timeInterval it cancels any pending
     * single-click message, posts event 867 and records a double click at the midpoint: ups at
     * (100, 200) and (110, 220) 300 ms apart give (105, 210). Otherwise it posts event 847. Either
     * way this up becomes the reference for the next one.
     */
    private static void doubleClickJudge(float currentX, float currentY, View view) {
        boolean isDoubleClick = System.currentTimeMillis() - intervalTime < timeInterval;
        if (isDoubleClick) {
            mHandle.removeMessages(KEY_ONCE_CLICK_TAG);
            EventBusUtils.postEvent(new EventMessage(867));
            //获取坐标点 和 事件类型
            actionX = (lastX + currentX) / 2;
            actionY = (lastY + currentY) / 2;
            actionType = ACTION_TYPE_DOUBLE_CLICK;
            view.postInvalidate();
        } else {
            EventBusUtils.postEvent(new EventMessage(847));
        }
        lastX = currentX;
        lastY = currentY;
        intervalTime = System.currentTimeMillis();
    }


    /**
     * month is 1-based here and converted to Calendar's 0-based field. Rolling the first of the
     * month back one day wraps to the last day of that same month without changing the month, so
     * (2024, 2) returns 29 and (2023, 2) returns 28.
     */
    public static int getMonthLastDay(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month - 1);
        cal.set(Calendar.DATE, 1);
        cal.roll(Calendar.DATE, -1);
        int day = cal.get(Calendar.DATE);
        return day;
    }


    public static void judgeDoubleClick(float currentX, float currentY, View view) {
        doubleClickJudge(currentX, currentY, view);
    }


    @SuppressLint("StaticFieldLeak")
    private static Application sApplication;

    /**
     * Keeps the application context rather than the given one, so passing an Activity does not
     * hold on to that Activity; call it at startup before anything uses getApp.
     */
    public static void init(@NonNull Context context) {
        sApplication = (Application) context.getApplicationContext();
    }


    /**
     * Throws a NullPointerException until init has run; getStr, the link colors, the emoji
     * drawables, openShake and clearLogin all go through here.
     */
    public static Application getApp() {
        if (sApplication != null) {
            return sApplication;
        } else {
            throw new NullPointerException("u should init first");
        }
    }

    /**
     * Formats the current date with a new SimpleDateFormat in the default locale and time zone,
     * returning a two-digit day such as "05"; getMonth, getYear and getYearMonth work the same
     * way.
     */
    public static String getDay() {
        SimpleDateFormat day = new SimpleDateFormat("dd");
        Date currTime = new Date();
        return day.format(currTime);
    }

    public static String getMonth() {
        SimpleDateFormat month = new SimpleDateFormat("MM");
        Date currTime = new Date();
        return month.format(currTime);
    }


    /**
     * Maps an unpadded month number "1" to "12" to its name; padded input such as "01" falls
     * through to the empty string, which getMonth(String) handles instead.
     */
    public static String getMonth2(String num) {
        String month;
        if (num.equals("1")) {
            month = VooUtils.Jan;
        } else if (num.equals("2")) {
            month = VooUtils.Feb;
        } else if (num.equals("3")) {
            month = VooUtils.Mar;
        } else if (num.equals("4")) {
            month = VooUtils.Apr;
        } else if (num.equals("5")) {
            month = VooUtils.May;
        } else if (num.equals("6")) {
            month = VooUtils.Jun;
        } else if (num.equals("7")) {
            month = VooUtils.Jul;
        } else if (num.equals("8")) {
            month = VooUtils.Aug;
        } else if (num.equals("9")) {
            month = VooUtils.Sept;
        } else if (num.equals("10")) {
            month = VooUtils.Oct;
        } else if (num.equals("11")) {
            month = VooUtils.Nov;
        } else if (num.equals("12")) {
            month = VooUtils.Dec;
        } else {
            month = "";
        }
        return month;
    }

    /**
     * Padded counterpart: "01" to "12" map to names, and anything else, including "1", returns the
     * empty string. Pairs with getMonth(), whose "MM" pattern produces padded values.
     */
    public static String getMonth(String num) {
        String month;
        if (num.equals("01")) {
            month = VooUtils.Jan;
        } else if (num.equals("02")) {
            month = VooUtils.Feb;
        } else if (num.equals("03")) {
            month = VooUtils.Mar;
        } else if (num.equals("04")) {
            month = VooUtils.Apr;
        } else if (num.equals("05")) {
            month = VooUtils.May;
        } else if (num.equals("06")) {
            month = VooUtils.Jun;
        } else if (num.equals("07")) {
            month = VooUtils.Jul;
        } else if (num.equals("08")) {
            month = VooUtils.Aug;
        } else if (num.equals("09")) {
            month = VooUtils.Sept;
        } else if (num.equals("10")) {
            month = VooUtils.Oct;
        } else if (num.equals("11")) {
            month = VooUtils.Nov;
        } else if (num.equals("12")) {
            month = VooUtils.Dec;
        } else {
            month = "";
        }
        return month;
    }

    public static String getYear() {
        SimpleDateFormat day = new SimpleDateFormat("yyyy");
        Date currTime = new Date();
        return day.format(currTime);

    }

    public static String getYearMonth() {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM");
        Date currTime = new Date();
        return day.format(currTime);
    }

    /**
     * Language codes only. Indonesian is matched as IN, the code Locale reports for it.
     */
    public static boolean isMalaysia() {
        Locale locale = LocaleUtils.getLocale();
        return locale.getLanguage().equals("ms");
    }


    public static boolean isIndonesia() {
        Locale locale = LocaleUtils.getLocale();
        return locale.getLanguage().equals(IN);
    }

    /**
     * True for every language other than Indonesian, French and Malay, so German or Chinese also
     * count as English here.
     */
    public static boolean isEnglish() {
        Locale locale = LocaleUtils.getLocale();
        return !locale.getLanguage().equals(IN) && !locale.getLanguage().equals("fr") && !locale.getLanguage().equals("ms");
    }

    public static boolean isFrance() {
        Locale locale = LocaleUtils.getLocale();
        return locale.getLanguage().equals("fr");
    }


    /**
     * All three overloads resolve through getApp, so they use the application's current
     * configuration and need init first.
     */
    public static String getStr(int id) {
        return getApp().getResources().getString(id);
    }

    public static String getStr(int id, Object arg_1) {
        return getApp().getResources().getString(id, arg_1);
    }

    public static String getStr(int id, Object arg_1, Object arg_2) {
        return getApp().getResources().getString(id, arg_1, arg_2);
    }


    /**
     * Sets the locale on the resources' configuration and applies it with updateConfiguration in
     * both branches; on API 24 and later it also replaces the locale list with this one locale.
     */
    public static void setAppLanguage(Context context, Locale locale) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();//获得屏幕参数：主要是分辨率，像素等。
        Configuration configuration = resources.getConfiguration();//获得设置对象
        if (android.os.Build.VERSION.SDK_INT >= 24) {//7.0
            configuration.setLocale(locale);//要换的语言
            configuration.setLocales(new android.os.LocaleList(locale));
            context.createConfigurationContext(configuration);
            resources.updateConfiguration(configuration, metrics);//语言更换生效的代码!
        } else {
            configuration.setLocale(locale);//要换的语言
            resources.updateConfiguration(configuration, metrics);//语言更换生效的代码!
        }
    }


    /**
     * Returns true when less than 1000 ms have passed since the last recorded click. The time is
     * recorded only when the call returns false, so taps every 600 ms alternate: 0 ms false, 600
     * true, 1200 false. A zero or negative gap also returns false.
     */
    public static boolean isFastClick() {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        long conunt = (currentClickTime - mLastClickTime);
        if (0 < conunt && conunt < 1000) {
            flag = true;
        } else {
            mLastClickTime = currentClickTime;
            flag = false;
        }
        return flag;
    }

    //防双击
    private static long mLastClickTime;

    /**
     * Shares mLastClickTime with isFastClick, so a call to either method affects the other; the
     * gap is taken as an absolute value and compared with the caller's threshold in milliseconds.
     */
    public static boolean isFastDoubleClick(long time) {
        long currentTimeMillis = System.currentTimeMillis();
        long currentInterval = Math.abs(currentTimeMillis - mLastClickTime);
        if (currentInterval < time) {
            return true;
        } else {
            mLastClickTime = currentTimeMillis;
            return false;
        }
    }

    /**
     * Moves view along bottomview like a scrollbar thumb. The scrolled fraction, offset over range
     * minus extent, is multiplied by the free track width: range 3000, extent 1000 and offset 500
     * give 0.25, and with a 200 px track and a 50 px thumb the thumb moves 37.5 px.
     */
    public static void setOnScrolled(RecyclerView viewpager, View bottomview, View view) {
        viewpager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int wholeWidth = recyclerView.computeHorizontalScrollRange();
                int wholeWidth2 = recyclerView.computeHorizontalScrollExtent();
                int offsetWidth = recyclerView.computeHorizontalScrollOffset();
                int xxx = bottomview.getWidth() - view.getWidth();
                int yyy = wholeWidth - wholeWidth2;
                float xxxx = (float) ((float) offsetWidth * 1.0 / (float) yyy);
                float xxxxx = xxxx * xxx;
                view.setTranslationX(xxxxx);
            }

        });
    }


    /**
     * Unlike HideKeyboard, this uses the view's own window token and does not check whether the
     * input method is active.
     */
    public static void hideEditTextKeyboard(Context context, View view) {
        //隐藏软键盘
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    public static String format(String sourceStr) {
        sourceStr = sourceStr.replaceAll("[\\{|\\}|_|[0-9]]", "");
        return sourceStr;
    }

    public static String format2(String str) {
        Pattern pat = Pattern.compile("_([0-9]+)\\}+");
        Matcher mat = pat.matcher(str);
        while (mat.find()) {
            System.out.println(mat.group(1));
        }
        return "";
    }

    // 大数字缩写（k / w / 亿），保留一位小数
    public static String formatBigNum(String num) {
        // Empty input, including null through StringUtils, and input with any non-digit such as
        // "12.5" or "-3" return "0"; values below 1000 come back unchanged.
        if (StringUtils.isEmpty(num)) {
            return "0";
        }
        try {
            StringBuffer sb = new StringBuffer();
            if (!isNumeric(num)) {
                return "0";
            }
            BigDecimal thousand = new BigDecimal("1000");
            BigDecimal tenThousand = new BigDecimal("10000");
            BigDecimal hundredMillion = new BigDecimal("100000000");
            BigDecimal bigNum = new BigDecimal(num);
            String formatNumStr;
            String unit;
            if (bigNum.compareTo(thousand) == -1) {
                sb.append(bigNum.toString());
                formatNumStr = "";
                unit = "";
            } else if (bigNum.compareTo(thousand) == 0 || bigNum.compareTo(thousand) == 1
                    || bigNum.compareTo(tenThousand) == -1) {
                // Plain divide is exact here because the divisor is a power of ten, so it never
                // needs a rounding mode.
                formatNumStr = bigNum.divide(thousand).toString();
                unit = "k";
            } else if (bigNum.compareTo(tenThousand) == 0 && bigNum.compareTo(tenThousand) == 1
                    || bigNum.compareTo(hundredMillion) == -1) {
                formatNumStr = bigNum.divide(tenThousand).toString();
                unit = "w";
            } else if (bigNum.compareTo(hundredMillion) == 0 || bigNum.compareTo(hundredMillion) == 1) {
                formatNumStr = bigNum.divide(hundredMillion).toString();
                unit = "\u4ebf";
            } else {
                formatNumStr = "";
                unit = "";
            }
            // Keeps at most one decimal and drops it when it is 0: 1500 gives "1.5" and so "1.5k";
            // 1050 gives "1.05", whose first decimal is 0, so only "1k" remains; 1560 gives
            // "1.5k", since later digits are cut, not rounded; an exact quotient such as "2" is
            // used whole.
            if (!"".equals(formatNumStr)) {
                int dotIndex = formatNumStr.indexOf(".");
                if (dotIndex == -1) {
                    sb.append(formatNumStr);
                    sb.append(unit);
                } else {
                    int decimalStart = dotIndex + 1;
                    int decimalEnd = decimalStart + 1;
                    if (!formatNumStr.substring(decimalStart, decimalEnd).equals("0")) {
                        sb.append(formatNumStr.substring(0, decimalEnd));
                        sb.append(unit);
                    } else {
                        sb.append(formatNumStr.substring(0, decimalStart - 1));
                        sb.append(unit);
                    }
                }
            }
            if (sb.length() == 0) {
                return "0";
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return num;
        }
    }

    /**
     * True when num1 is greater than or equal to num2 as decimals, so "1.50" and "1.5" compare
     * equal; unparseable or null input prints the stack trace and returns false. compare2 is the
     * strict greater-than form.
     */
    public static boolean compare(String num1, String num2) {
        boolean flag = false;
        try {
            if (new BigDecimal(num1).compareTo(new BigDecimal(num2)) >= 0) {
                flag = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    public static boolean compare2(String num1, String num2) {
        boolean flag = false;
        try {
            if (new BigDecimal(num1).compareTo(new BigDecimal(num2)) > 0) {
                flag = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    // 返回两个时间之差中的分钟部分
    public static long dateDiff(long time1, long time2) {
        // Both times are formatted to the minute and parsed back, which drops seconds and
        // milliseconds before subtracting: 10:05:50 minus 09:00:10 becomes 10:05 minus 09:00, 65
        // minutes, and the method returns 5.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String date1 = sdf.format(new Date(time1));
        String date2 = sdf.format(new Date(time2));
        try {
            long diff = sdf.parse(date1).getTime() - sdf.parse(date2).getTime();
            long diffDay = diff / 86400000L;
            long diffHour = diff % 86400000L / 3600000L;
            long diffMin = diff % 86400000L % 3600000L / 60000L;
            long diffSecond = diff % 86400000L % 3600000L % 60000L / 1000L;
            return diffMin;
        } catch (ParseException e) {
            e.printStackTrace();
            return 0L;
        }
    }

    /**
     * Concatenates the asset's lines without their line breaks, decoding with the platform default
     * charset; on an IOException the stack trace is printed and whatever was read so far, possibly
     * nothing, is returned.
     */
    public static String getJson(Context context, String fileName) {
        StringBuffer sb = new StringBuffer();
        try {
            AssetManager assetManager = context.getAssets();
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName)))) {
                String line;
                while ((line = bf.readLine()) != null) {
                    sb.append(line);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    public static void googleMap(Context context, String lat, String lng) {
        if (VooUtils.isAvilible(context, "com.google.android.apps.maps")) {
            String uri = "google.navigation:q=" + lat + "," + lng;
            Uri mapUri = Uri.parse(uri);
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, mapUri);
            mapIntent.setPackage("com.google.android.apps.maps");
            context.startActivity(mapIntent);
        } else {
            Toast.makeText(context, "You do not have Google Maps installed", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=com.google.android.apps.maps");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        }

    }


    /**
     * Only silent ringer mode counts as muted; vibrate and normal both return false.
     */
    public static boolean isMuted(Context context) {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        switch (audio.getRingerMode()) {
            case AudioManager.RINGER_MODE_SILENT:
                return true;
            case AudioManager.RINGER_MODE_VIBRATE:
                return false;
            case AudioManager.RINGER_MODE_NORMAL:
                return false;
            default:
                return false;
        }
    }


    /**
     * Returns null if the package lookup fails; getVersionCode returns 0 in the same case.
     */
    public static String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        String versionName = null;
        try {
            packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * The login, role, store and shop checks all treat a stored value as present only when it is
     * non-empty.
     */
    public static boolean isLogin() {
        return !TextUtils.isEmpty((String) SpUtils.decodeString("token"));
    }

    public static boolean isRoleType() {
        return !TextUtils.isEmpty((String) SpUtils.decodeString("roleType"));
    }

    public static boolean isStoreId() {
        return !TextUtils.isEmpty((String) SpUtils.decodeString("store_id"));
    }

    public static String getRole() {
        return SpUtils.decodeString("roleType");
    }

    public static String getStoreId() {
        return SpUtils.decodeString("store_id");
    }

    public static String getShopName() {
        return SpUtils.decodeString("shopName");
    }

    public static boolean isShopName() {
        return !TextUtils.isEmpty((String) SpUtils.decodeString("shopName"));
    }

    public static int getVersionCode(Context ctx) {
        int versionCode = 0;
        PackageManager packageManager = ctx.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(ctx.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Checks every char with Character.isDigit from the end; an empty string has no chars and
     * returns true, and a sign or a decimal point makes it false.
     */
    public static boolean isNumeric(String str) {
        for (int i = str.length(); --i >= 0; ) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Accepts exactly 13 digits starting with 69, such as 6901234567892; no check digit is
     * verified.
     */
    public static boolean isEanCode(String ean13Str) {
        Pattern pattern = Pattern.compile("^(69)[0-9]{11}$");
        Matcher matcher = pattern.matcher(ean13Str);
        return matcher.matches();
    }

    /**
     * Scratch fields written by isSnCode; they hold the parts of the last serial checked and are
     * shared by all callers.
     */
    private static int crc;
    private static int batchSum;
    private static int versionSum;
    private static int rCode;

    /**
     * The pattern allows 15 or 16 characters: year and month digits, a two-char type, a one- or
     * two-char batch, a version char, six digits and one check digit. The check digit must equal
     * the sum of the fields mod 9, letter fields counted through sumAA. For "2103AB1C1234567": 21
     * + 3 + (1 + 2) + 1 + 3 + 123456 = 123487, and 123487 mod 9 is 7, matching the last digit. Any
     * parse failure is caught and returns false.
     */
    public static boolean isSnCode(String snStr) {
        Pattern pattern = Pattern.compile("^[0-9]{2}[0-9]{2}[0-9A-Z]{2}([0-9A-Z]{1}|[0-9A-Z]{2})[0-9A-Z]{1}[0-9]{6}[0-9]{1}$");
        Matcher matcher = pattern.matcher(snStr);
        if (!matcher.matches()) return false;
        try {
            for (int i = 0; i < 17; i++) {
                String sigmaValue = snStr.substring(0, 2);
                int yearSum = Integer.parseInt(sigmaValue);
                sigmaValue = snStr.substring(2, 4);
                int monthSum = Integer.parseInt(sigmaValue);
                sigmaValue = snStr.substring(4, 6);
                int typeSum = sumAA(sigmaValue);
                // A 15-char serial has a one-char batch and a 16-char serial a two-char batch;
                // that is the only layout difference, so every later field shifts by one.
                if (snStr.length() == 15) {
                    sigmaValue = snStr.substring(6, 7);
                    batchSum = sumAA(sigmaValue);
                    sigmaValue = snStr.substring(7, 8);
                    versionSum = sumAA(sigmaValue);
                    sigmaValue = snStr.substring(8, 14);
                    rCode = Integer.parseInt(sigmaValue);
                    sigmaValue = snStr.substring(14, 15);
                    crc = Integer.parseInt(sigmaValue);
                } else {
                    sigmaValue = snStr.substring(6, 8);
                    batchSum = sumAA(sigmaValue);
                    sigmaValue = snStr.substring(8, 9);
                    versionSum = sumAA(sigmaValue);
                    sigmaValue = snStr.substring(9, 15);
                    rCode = Integer.parseInt(sigmaValue);
                    sigmaValue = snStr.substring(15, 16);
                    crc = Integer.parseInt(sigmaValue);
                }

                int rCodes = (yearSum + monthSum + typeSum + batchSum + versionSum + rCode) % 9;
                return rCodes == crc;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Scores each char: codes 65 and above, the letters 'A' to 'Z', count from 1, so 'A' is 1 and
     * 'Z' is 26; lower codes, the digits, count their own value, so "A3" scores 1 + 3 = 4.
     */
    private static int sumAA(String s1) {
        int tt, sum = 0;
        for (int i = 0; i < s1.length(); i++) {
            char c = s1.charAt(i);
            int s = c;
            if (s >= 65) {
                tt = s - 64;
            } else {
                tt = s - 48;
            }
            sum += tt;
        }
        return sum;
    }


    /**
     * On each down, when some view has focus and is attached to a window, clears focus from the
     * given EditTexts and hides the keyboard; returning false leaves the event to the view's usual
     * handling.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void setOnTouchListener(final Activity activity, @NonNull final View view, final EditText... editTx) {
        view.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (activity.getCurrentFocus() != null)
                    if (activity.getCurrentFocus() != null &&
                            activity.getCurrentFocus().getWindowToken() != null) {
                        for (EditText e : editTx) {
                            e.clearFocus();
                        }
                        HideKeyboard(view);
                    }
            }
            return false;
        });
    }


    /**
     * setFilters replaces each field's whole filter array, so any filter set earlier, such as a
     * length limit, is dropped in favor of the single TextInputFilter.
     */
    public static void setFilters(EditText... editTx) {
        for (EditText e : editTx) {
            e.setFilters(new InputFilter[]{new TextInputFilter()});
        }
    }


    public static String getRandomString(int length) {
        // 定义一个字符串（a-z，0-9）即36位；
        String str = "abcdefghijklmnopqrstuvwxyz0123456789";
        // 由Random生成随机数
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        // 长度为几就循环几次
        for (int i = 0; i < length; ++i) {
            // 产生0-35的数字
            int number = random.nextInt(36);
            // 将产生的数字通过length次承载到sb中
            sb.append(str.charAt(number));
        }
        // 将承载的字符转换成字符串
        return sb.toString();
    }


    /**
     * Checks only for null; empty strings or collections count as present.
     */
    public static boolean isEmptyObject(Object obj) {
        return (obj == null);
    }

    /**
     * //硬编码一个码
     *
     * @return
     */
    public static String getAreaCode() {
        // Indonesian gives +62, French +33, Malay +60, and every other language falls back to +44;
        // getAreaCode2 returns the same codes without the plus sign.
        String code = "";
        Locale locale = LocaleUtils.getLocale();
        if (locale.getLanguage().equals(IN))
            code = "+62";
        else if (locale.getLanguage().equals("fr"))
            code = "+33";
        else if (locale.getLanguage().equals("ms"))
            code = "+60";
        else
            code = "+44";
        return code;
    }

    public static String getAreaCode2() {
        String code;
        Locale locale = LocaleUtils.getLocale();
        if (locale.getLanguage().equals(IN))
            code = "62";
        else if (locale.getLanguage().equals("fr"))
            code = "33";
        else if (locale.getLanguage().equals("ms"))
            code = "60";
        else
            code = "44";
        return code;
    }

    /**
     * Every branch yields 8, so the result is 8 for all locales.
     */
    public static int phoneLength() {
        int code = 8;
        Locale locale = LocaleUtils.getLocale();
        if (locale.getLanguage().equals(IN))
            code = 8;
        else if (locale.getLanguage().equals("fr"))
            code = 8;
        else if (locale.getLanguage().equals("ms"))
            code = 8;
        return code;
    }

    /**
     * Picks the rule from the first of 62, 44, 33 and 60 found anywhere in code, so "+62" and "62"
     * both select the Indonesian rule. Indonesian numbers start with 08 followed by 6 to 13
     * digits, or 8 followed by 7 to 12; UK numbers with 07 plus 6 to 11, or 7 plus 7 to 12; French
     * with 6 and Malaysian with 1, each followed by 7 to 12 digits. "081234567" passes; any other
     * code returns false.
     */
    public static boolean isNumber(String code, String phone) {
        boolean isPass = false;
        if (code.contains("62")) {
            String reg = "^((08)\\d{6,13}|(8)\\d{7,12})$";
            Pattern pattern = Pattern.compile(reg);
            Matcher matcher = pattern.matcher(phone);
            isPass = matcher.matches();
        } else if (code.contains("44")) {
            String reg1 = "^((07)\\d{6,11}|(7)\\d{7,12})$";
            Pattern pattern1 = Pattern.compile(reg1);
            Matcher matcher1 = pattern1.matcher(phone);
            isPass = matcher1.matches();
        } else if (code.contains("33")) {
            String reg2 = "^((6))\\d{7,12}$";
            Pattern pattern2 = Pattern.compile(reg2);
            Matcher matcher2 = pattern2.matcher(phone);
            isPass = matcher2.matches();
        } else if (code.contains("60")) {
            String reg3 = "^((1))\\d{7,12}$";
            Pattern pattern3 = Pattern.compile(reg3);
            Matcher matcher3 = pattern3.matcher(phone);
            isPass = matcher3.matches();
        }
        return isPass;
    }

    /**
     * Keeps only the digits, so "+62 812-34" becomes "6281234".
     */
    public static String getLetter(String s) {
        return s.replaceAll("\\D+", "");
    }

    /**
     * Hint text for the leading digits isNumber expects; any code containing none of 62, 44 or 33
     * gets the Malaysian " 1".
     */
    public static String strArea(String code) {
        String areaStr = "";
        if (code.contains("62")) {
            areaStr = " 8";
        } else if (code.contains("44")) {
            areaStr = " 7 or 07";
        } else if (code.contains("33")) {
            areaStr = " 6";
        } else {
            areaStr = " 1";
        }
        return areaStr;
    }

    /**
     * Same fallback as getAreaCode; the returned labels repeat the text of the constants at the
     * top of the class.
     */
    public static String getLocaleName() {
        String localeStr = "";
        Locale locale = LocaleUtils.getLocale();
        if (locale.getLanguage().equals(IN))
            localeStr = "Indonesia (+62)";
        else if (locale.getLanguage().equals("fr"))
            localeStr = "France (+33)";
        else if (locale.getLanguage().equals("ms"))
            localeStr = "Malaysia (+60)";
        else
            localeStr = "United Kingdom (+44)";
        return localeStr;
    }

    /**
     * Sizes an image to the fraction WH of the screen width while keeping its aspect ratio: on a
     * 1080 px screen with WH 0.5 the width is 540, and a 1080 x 720 source scales by 2 to a height
     * of 360.
     */
    public static LinearLayout.LayoutParams setImage(int orWidth, int orHeight, double WH) {

        int w = (int) (PxUtils.getDeviceWidthInPixel() * WH);

        float imgEffectiveWidth = (float) (orWidth * 1.0 / (w * 1.0));//横向比例

        int h = (int) (orHeight * 1.0 / imgEffectiveWidth);
        LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(w, h);
        return para;
    }


    /**
     * Prefixes the stored token with the Bearer scheme used in HTTP Authorization headers.
     */
    public static String getToken() {
        return "Bearer " + SpUtils.decodeString("token");
    }


    /**
     * Returns true when a token is stored; otherwise starts RegisterLoginActivity and returns
     * false, so callers continue only on true.
     */
    public static boolean noLoginJump(Context context) {
        if (TextUtils.isEmpty((String) SpUtils.decodeString("token"))) {
            ToutKt.startActivityKt(context, RegisterLoginActivity.class);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Shows the given views on focus gain only if the field already has text, and hides them on
     * focus loss; visibility is re-evaluated only at focus changes, not while the text is edited.
     */
    public static void setEditView(EditText editText, View... text) {
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                String string = editText.getText().toString();
                for (View view : text) {
                    view.setVisibility(string.length() > 0 ? View.VISIBLE : View.GONE);
                }
            } else {
                for (View view : text) {
                    view.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Exact, case-sensitive match against lowercase extensions without a dot: "pdf" is accepted,
     * "PDF" and ".pdf" are not. The array below is initialized with the class, before any call.
     */
    public static boolean judgeType(String fileType) {
        return Arrays.asList(array).contains(fileType);
    }

    private static String[] array = {"doc", "docx", "ppt", "pptx", "pdf", "xls", "xlsx"};

    /**
     * Lists every installed package visible to the app and checks for an exact package-name match.
     */
    public static boolean isAvilible(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();//获取packagemanager
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
        List<String> packageNames = new ArrayList<String>();//用于存储所有已安装程序的包名
        //从pinfo中将包名字逐一取出，压入pName list中
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        return packageNames.contains(packageName);//判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
    }


    /**
     * Asks the notification service, by reflection on getService and
     * areNotificationsEnabledForPackage, whether notifications are enabled for this package and
     * uid; any reflective failure is treated as enabled and returns true.
     */
    public static boolean isEnableV26(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = applicationInfo.uid;

        try {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Method sService = manager.getClass().getDeclaredMethod("getService");
            sService.setAccessible(true);
            Object sInstance = sService.invoke(manager);
            Method method = sInstance.getClass().getDeclaredMethod("areNotificationsEnabledForPackage", String.class, int.class);
            method.setAccessible(true);
            return (boolean) method.invoke(sInstance, pkg, uid);
        } catch (Exception e) {
            return true;
        }
    }


    //时间差计算
    public static String timeDifference(long createdAt, long dueDate) {
        // dueDate is taken in seconds and multiplied by 1000, while createdAt is already in
        // milliseconds. Both are formatted to the second and parsed back, so milliseconds drop out
        // before subtracting. A due date 90061 seconds after creation gives "1d,1h,1min,1s", and
        // the parts are also left in the static day, hour, min and second fields.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = sdf.format(dueDate * 1000L);
        String date1 = sdf.format(createdAt);
        Date d1 = null;
        Date d2 = null;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // 日期格式化
            d1 = simpleDateFormat.parse(date);
            d2 = simpleDateFormat.parse(date1);

            // 差值时间，单位毫秒
            long diff = d1.getTime() - d2.getTime();

            // Each unit subtracts the larger units already counted, so for a non-negative
            // difference hour stays within 0 to 23 and min and second within 0 to 59.
            day = diff / (1000 * 60 * 60 * 24);
            hour = diff / (1000 * 60 * 60) - day * 24;
            min = diff / (1000 * 60) - day * 24 * 60 - hour * 60;
            second = diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60;

            Log.e("tag", "day =" + day);
            Log.e("tag", "hour =" + hour);
            Log.e("tag", "min =" + min);
            Log.e("tag", "second =" + second);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return day + "d," + hour + "h," + min + "min," + second + "s";

    }

    /**
     * Formats milliseconds as mm:ss, rounding to the nearest second; a round-up to 60 carries into
     * the minute, so 119600 ms gives "02:00". Minutes beyond 99 print in full, as in "120:05".
     */
    public static String timeParse(long duration) {
        String time = "";
        long minute = duration / 60000;
        long seconds = duration % 60000;
        long second = Math.round((float) seconds / 1000);
        if (second == 60) {
            minute++;
            second = 0;
        }
        if (minute < 10) {
            time += "0";
        }
        time += minute + ":";
        if (second < 10) {
            time += "0";
        }
        time += second;
        return time;
    }


    /**
     * Vibrates for longPing milliseconds through the application context, so init must have run.
     */
    public static void openShake(long longPing) {
        Vibrator vibrator = (Vibrator) getApp().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(longPing);
        }
    }

    /**
     * Disables textView and counts down once per second, starting immediately: intervalRange emits
     * 0 to count - 1, so with count 60 the text runs from "Retry after 59s" to "Retry after 0s",
     * then completion re-enables it. context must be a LifecycleOwner, because RxLife ties the
     * subscription to its lifecycle.
     */
    public static void startCountDown(Context context, TextView textView, int count) {
        ((FlowableLife) io.reactivex.rxjava3.core.Flowable.intervalRange(0L, count, 0L, 1L, TimeUnit.SECONDS).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(aLong -> {
                    textView.setEnabled(false);
                    textView.setText("Retry after " + (count - 1 - aLong) + "s");
                })
                .doOnComplete(() -> textView.setEnabled(true))
                .to(RxLife.to((LifecycleOwner) context))).subscribe();
    }


    /**
     * Logs out locally: removes the listed stored keys, empties the in-memory lists held in
     * ServerConfig and the video list cache, and deletes the video proxy cache, the Glide image
     * cache and the RxHttpCache folder under the external cache directory. All three cache steps
     * go through getApp, so init must have run.
     */
    public static void clearLogin() {
        SpUtils.removeKey("token");
        SpUtils.removeKey("userId");
        SpUtils.removeKey("phoneNum");
        SpUtils.removeKey("username");
        SpUtils.removeKey("store_id");
        SpUtils.removeKey("shopName");
        SpUtils.removeKey("addressId");
        SpUtils.removeKey("saveCoupon");
        SpUtils.removeKey("isCoupon");
        SpUtils.removeKey("relevance");
        SpUtils.removeKey("roleType");
        SpUtils.removeKey("skipType");
        SpUtils.removeKey("Service");
        SpUtils.removeKey("couponFirst");
        SpUtils.removeKey("couponSecond");
        SpUtils.removeKey("homeIndex");
        SpUtils.removeKey("recordPhone");
        ServerConfig.bannerList.clear();
        ServerConfig.followingVideo.clear();
        ServerConfig.allVideo.clear();
        ServerConfig.hottestVideo.clear();
        ServerConfig.couponList.clear();
        ServerConfig.postsVideo.clear();
        ServerConfig.latestVideo.clear();
        videocache.VideoListCache.videoList.clear();
        ProxyVideoCacheManager.clearAllCache(VooUtils.getApp());
        GlideCacheUtil.getInstance().clearImageAllCache(VooUtils.getApp());
        FileCacheUtils.deleteFolderFile(VooUtils.getApp().getExternalCacheDir() + "/RxHttpCache", true);
    }

    /**
     * Only the hint is resized; text typed later keeps the view's own size. The EditText overload
     * below does the same.
     */
    public static void textHintSize(int size, TextView tv, String str) {
        SpannableString ss = new SpannableString(str);//定义hint的值
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(size, true);//设置字体大小 true表示单位是 dp
        ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setHint(new SpannedString(ss));
    }

    public static void textHintSize(int size, EditText tv, String str) {
        SpannableString ss = new SpannableString(str);//定义hint的值
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(size, true);//设置字体大小 true表示单位是 dp
        ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setHint(new SpannedString(ss));
    }

    /**
     * 显示或隐藏输入框的密码
     *
     * @param showPassword 显示密码
     * @param view         输入框
     */
    public static void setHidden(boolean showPassword, EditText view) {
        if (showPassword) {
            view.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            view.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Moves the cursor to the end so it stays after the last character when the display mode
        // switches.
        view.setSelection(view.length());
    }

    /**
     * True only for the type codes 1 and 4.
     */
    public static boolean isImg(int type) {
        return type == 1 || type == 4;
    }


    /**
     * Trims trailing zeros and then a trailing dot, only when the string has a dot after its first
     * character: "12.500" becomes "12.5", "12.000" becomes "12", and "100" stays as is because it
     * has no dot.
     */
    public static String subZeroAndDot(String s) {
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }


    /**
     * kw is compiled as a regular expression, so characters such as '.' or '+' keep their regex
     * meaning. Each match gets a clickable span that opens PAGE_INFO_URL in WebActivity plus a
     * color span; the TextView's text and movement method are set only inside the loop, so if kw
     * never matches, tv is left untouched and the plain string is returned.
     */
    public static SpannableString matcherSearchText(Context context, TextView tv, String whatsappSourceContent, String kw, int color) {
        SpannableString spannableString = new SpannableString(whatsappSourceContent);

        Pattern pattern = Pattern.compile(kw);
        Matcher matcher = pattern.matcher(spannableString);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            ClickableSpan click_span = new ClickableSpan() {

                @Override
                public void onClick(View widget) {
                    WebActivity.Companion.start(context, ServerConfig.PAGE_INFO_URL);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);//去除超链接的下划线
                }
            };
            spannableString.setSpan(
                    click_span,
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(spannableString);
            // 开始响应点击事件
            tv.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return spannableString;
    }

    /**
     * Same matching as matcherSearchText, but a tap opens LoginActivity, and the link draws bold
     * in color_link_accent with the typeface from the medium.otf asset, which is loaded again on
     * every draw-state update.
     */
    public static SpannableString matcherSearchText2(Context context, TextView tv, String whatsappSourceContent, String kw, int color) {
        SpannableString spannableString = new SpannableString(whatsappSourceContent);

        Pattern pattern = Pattern.compile(kw);
        Matcher matcher = pattern.matcher(spannableString);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            ClickableSpan click_span = new ClickableSpan() {

                @Override
                public void onClick(View widget) {
                    ToutKt.startActivityKt(context, LoginActivity.class);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(getApp().getColor(R.color.color_link_accent));
                    ds.setUnderlineText(false);//去除超链接的下划线

                    ds.setFakeBoldText(true);
                    Typeface face = Typeface.createFromAsset(context.getAssets(), "medium.otf");
                    ds.setTypeface(face);
                }
            };
            spannableString.setSpan(
                    click_span,
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(spannableString);
            // 开始响应点击事件
            tv.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return spannableString;
    }


}
