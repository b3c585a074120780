package com.belleria.BCnurse.utils;

import android.util.Log;

import java.util.ArrayList;
import java.util.Calendar;

public class StringUtil {
    /**
     * Fixed messages, one per input-check failure, plus one for an empty server reply.
     */
    public static final String nickname_error = "昵称输入错误";
    public static final String username_error = "用户名输入错误";
    public static final String telCode_error = "验证码输入错误";
    public static final String tel_error = "手机号码输入错误";
    public static final String password_error = "密码输入错误";
    public static final String consignee_error = "收件人姓名输入错误";
    public static final String noInfo = "服务器未接收到数据";
    public static String decodeUnicode(String dataStr) {
        String ret = "";
        int data;
        int start = 0;
        StringBuffer buffer = new StringBuffer();
        while (start > -1) {
            try {
                ret = "";
                // Skipping two chars assumes the input starts with a backslash-u escape; any text
                // before the first escape is folded into the first hex segment.
                int end = dataStr.indexOf("\\u", start + 2);
                if (end == -1) {
                    ret = dataStr.substring(start + 2, dataStr.length());
                } else {
                    ret = dataStr.substring(start + 2, end);
                }
                // Any segment that is not pure hex, such as trailing plain text after an escape,
                // throws here and ends decoding.
                data = Integer.parseInt(ret, 16);
                char letter = (char) data;
                buffer.append(letter);
                start = end;
            } catch (NumberFormatException e) {
                e.printStackTrace();
                buffer.append("");
                // On a parse failure, the chars decoded so far are returned and the rest of the
                // input is dropped.
                break;
            }
        }
        return buffer.toString();
    }

    /**
     * Keeps only chars whose Unicode block is one of the listed CJK ideograph, CJK punctuation,
     * full/half-width or general punctuation blocks, in their original order. Latin letters and
     * digits are dropped.
     */
    public static String getCN(String s) {
        char ch[] = s.toCharArray();
        StringBuffer sb = new StringBuffer();
        for (char c : ch) {
            // Logs every input char, and its byte array reference, at error level.
            Log.e("StringUtils", "" + c);
            Log.e("StringUtils", "" + String.valueOf(c).getBytes());
            // 只保留中日韩文字及标点
            Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
            if (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                    || ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                    || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                    || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B
                    || ub == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                    || ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
                    || ub == Character.UnicodeBlock.GENERAL_PUNCTUATION) {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Converts each numeric string to a tab-terminated label for codes 0 to 7. A code outside that
     * range appends nothing, and a non-numeric entry is caught and skipped. An empty list gives
     * "".
     */
    public static String getList(ArrayList<String> list) {
        StringBuffer type=new StringBuffer();
        for (String t:list) {
             try {
                switch (Integer.valueOf(t)) {
                    case 0:
                        type.append("自怀\t");
                        break;
                    case 1:
                        // This label is followed by a tab and a space, unlike the others.
                        type.append("自卵\t ");
                          break;
                    case 2:
                        type.append("需卵\t");
                            break;
                    case 3:
                        type.append("代孕\t");
                            break;
                    case 4:
                        type.append("卵妹\t");
                            break;
                    case 5:
                        type.append("需精\t");
                            break;
                    case 6:
                        type.append("PGD\t");
                            break;
                    case 7:
                        type.append("冻精\t");
                            break;

                    }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                type.append("");
            }
        }
        return type.toString();
    }

    /**
     * Same pattern as getList, but with its own mapping for codes 0 to 6. The two methods give
     * different labels for the same code, so callers must pick the matching table.
     */
    public static String getTypeList(ArrayList<String> list) {
        StringBuffer type=new StringBuffer();
        for (String t:list) {
            try {
                switch (Integer.valueOf(t)) {
                    case 0:
                        type.append("自怀\t");
                        break;
                    case 1:
                        type.append("自卵\t ");
                        break;
                    case 2:
                        type.append("PGD\t");
                        break;
                    case 3:
                        type.append("共享\t");
                        break;
                    case 4:
                        type.append("捐卵\t");
                        break;
                    case 5:
                        type.append("捐精\t");
                        break;
                    case 6:
                        type.append("代孕\t");
                        break;

                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                type.append("");
            }
            // Logs every entry, including ones that failed to parse.
            LogUtil.e("this",t);
        }
        return type.toString();
    }
    /**
     * Zero-pads values below 10 to two digits: 7 gives "07" and 12 gives "12". Negative values are
     * also padded, so -3 gives "0-3".
     */
    public static String getTimerStandard(int i) {
        return i < 10 ? "0" + i : "" + i;
    }
    /**
     * Rebuilds the date as y-m-d without zero padding, then adds two spaces and the weekday label
     * taken from Calendar.
     */
    public static String getTimeM(String startdate ) {
        LogUtil.e("this","getTimeM"+startdate);
        int[] time = parseDate(startdate);
        int y = time[0];
        int m = time[1];
        int d = time[2];
        Calendar c = Calendar.getInstance();  //获取日历
        // Calendar months are zero-based, so the parsed month is shifted down by one.
        c.set(y, m-1, d);
        int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so index 0 is left empty and each weekday indexes
        // directly.
        String[] day=new String[]{"","星期日","星期一","星期二","星期三","星期四","星期五","星期六"};
        return y + "-" + m + "-" + d + "  "+ day[dayOfWeek];
    }
    /**
     * Splits on '-' into up to three ints, so "2-3-4" gives {2,3,4}. Missing parts stay 0; more
     * than three parts or a non-numeric part throws.
     */
    public static int[] parseDate(String startdate) {
        String[] parts = startdate.split("-");
        int[] m = new int[3];
        for (int i = 0; i < parts.length; i++) {
            m[i] = Integer.valueOf(parts[i]);
        }
        return m;
    }
}
