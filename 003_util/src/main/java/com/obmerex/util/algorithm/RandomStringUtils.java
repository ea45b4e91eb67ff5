/*
 * Builds random strings from range specs such as 0-5|B-K. The public random splits the spec on |
 * and each segment at its first -, orders the bounds of each pair, and passes them with the shared
 * Random to the private random. That method classifies the ranges as letters, numbers or both. For
 * each position it picks a range, draws a value inside it and appends it either as a decimal
 * integer or as a character that must fit that classification.
 */
package com.obmerex.util.algorithm;

import java.util.Random;
import java.util.StringTokenizer;

public class RandomStringUtils {

    /**
     * Shared by every call through the public random, which is synchronized on the class.
     */
    private static final Random RANDOM = new Random();

    private static String random(int count, String[][] scopes, String delim,
                                 Random random) {
        if (count == 0) {
            return "";
        } else if (count < 0) {
            throw new IllegalArgumentException(
                    "Requested random string length " + count
                            + " is less than 0.");
        }
        int size = scopes.length;
        boolean isLetters = false;
        boolean isNumbers = false;
        // --- 检查范围有效性
        for (int i = 0; i < size; i++) {
            String[] scope = scopes[i];
            String min = scope[0];
            String max = scope[1];
            if (isLetters && isNumbers) {
                break; // no need to carry on the search
            }
            // --- 如果取值范围长度 1 则按字符处理 否则按数字处理
            if (min.length() > 1 || max.length() > 1) {
                isNumbers = true;
                // Will use integer values
            } else {
                char minChar = min.charAt(0);
                char maxChar = max.charAt(0);
                if (!isNumbers) {
                    if ((minChar >= '0' && minChar <= '9')
                            || (maxChar >= '0' && maxChar <= '9')) {
                        isNumbers = true;
                    }
                }
                if (!isLetters) {
                    // 'A' to 'z' also covers the punctuation between Z and a, which the filter
                    // below rejects.
                    if ((minChar >= 'A' && minChar <= 'z')
                            || (maxChar >= 'A' && maxChar <= 'z')) {
                        isLetters = true;
                    }
                }
            }

        }// End for range check
        if (!isLetters && !isNumbers) {
            throw new IllegalArgumentException("取值范围错误。");
        }
        // -----------------------------
        StringBuffer result = new StringBuffer();
        // count is decremented before the body runs, so count > 0 below means more elements
        // follow, and no delimiter goes after the last one.
        while (count-- != 0) {
            // Each range is equally likely, whatever its width.
            int index = random.nextInt(size);
            int start;
            int end;
            boolean containNumber = false;
            try {
                // Bounds that both parse as integers make the element a number appended in
                // decimal, so "10-100" yields values 10..100, not characters. Otherwise both
                // bounds are character codes, so "0-z" yields characters.
                start = Integer.parseInt(scopes[index][0]);
                end = Integer.parseInt(scopes[index][1]);
                containNumber = true;
            } catch (NumberFormatException e) {
                // Single-digit bounds such as 0-9 also parse as integers, so only ranges with a
                // non-digit bound reach this path.
                start = scopes[index][0].charAt(0);
                end = scopes[index][1].charAt(0);
            }

            // The public random orders the bounds so that start <= end, which keeps gap at least 1
            // as nextInt requires.
            int gap = end - start + 1;
            int rand = random.nextInt(gap) + start;
            if (containNumber) {
                result.append(rand);
                if (delim != null && count > 0)
                    result.append(delim);
            } else {
                char randChar = (char) rand;
                // The flags describe all ranges together: with 0-z, letters and digits pass, but :
                // or [ do not.
                if ((isLetters && isNumbers && Character.isLetterOrDigit(randChar))
                        || (isLetters && Character.isLetter(randChar))
                        || (isNumbers && Character.isDigit(randChar))
                        || (!isLetters && !isNumbers)) {
                    result.append(randChar);
                    if (delim != null && count > 0)
                        result.append(delim);
                } else {
                    // Undoing the decrement retries a rejected character, so the result still has
                    // count elements.
                    count++;
                }
            }
        }

        return result.toString();
    }

    /**
     * 按规则返回一个随机字符串
     *
     * @param count 字符串长度
     * @param scope 字符串取值范围，可按|分段如 0-5|B-K 表示从 0-5 ，B-K中取值
     * @param delim 字符间分隔符
     * @return 产生的随机字符
     */
    public synchronized static String random(int count, String scope,
                                             String delim) {
        // 暂不考虑null
        StringTokenizer tokenizer = new StringTokenizer(scope, "|");
        int len = tokenizer.countTokens();
        String[][] scopes = new String[len][2];
        for (int i = 0; i < len; i++) {
            String segment = tokenizer.nextToken();
            String min = segment.substring(0, segment.indexOf("-"));
            String max = segment.substring(segment.indexOf("-") + 1, segment.length());
            // Two single-character bounds are ordered by character code; otherwise both must parse
            // as integers, so 100-10 becomes 10-100.
            if (!(min.length() > 1 || max.length() > 1)) {
                if (min.charAt(0) > max.charAt(0)) {
                    String tmp = min;
                    min = max;
                    max = tmp;
                }
            } else {
                try {
                    if (Integer.parseInt(min) > Integer.parseInt(max)) {
                        String tmp = min;
                        min = max;
                        max = tmp;
                    }
                } catch (NumberFormatException e) {
                    throw new IllegalArgumentException("取值范围设定错误 " + min
                            + " 或 " + max + " 不是一个有效地范围值.");
                }
            }
            scopes[i][0] = min;
            scopes[i][1] = max;
        }
        return random(count, scopes, delim, RANDOM);
    }

    public static void main(String[] args) {
        // Prints six elements, each a number from 10 to 100 or a letter, separated by " | ".
        System.out.println(RandomStringUtils.random(6, "10-100|A-z", " | "));
    }

}
