/*
 * Evaluates an infix string of numbers, + - * / and brackets to a double. compute first runs
 * prepareExpression, which strips spaces, checks characters and bracket counts, makes implicit
 * multiplication explicit and appends the # end marker. parseExpression then splits the result
 * into number and operator tokens. compute walks these tokens with an operator stack and an
 * operand stack, and uses the Precedence table through precede to decide whether to push, reduce
 * or match brackets.
 */
package com.obmerex.util.algorithm;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;
import java.util.StringTokenizer;

public class Arithmetic {

    /**
     * The index order here sets the rows and columns of Precedence, so the two must be reordered
     * together.
     */
    private static final String[] Operators = { "+", "-", "*", "/", "(", ")",
            "#" };

    private static final String Numbers = "1234567890.";

    /**
     * Rows are the operator on top of the stack and columns the incoming one: -1 pushes the
     * incoming operator, 1 reduces the top, 0 pairs ( with ) and 2 is an error. For example, top +
     * against incoming * gives -1, so in 2+3*4 the * is pushed and multiplied first.
     */
    private final static byte Precedence[][] = {
            { 1, 1, -1, -1, -1, 1, 1 }, // +
            { 1, 1, -1, -1, -1, 1, 1 }, // -
            { 1, 1, 1, 1, -1, 1, 1 }, // *
            { 1, 1, 1, 1, -1, 1, 1 }, // /
            { 1, 1, 1, 1, 1, 0, 2 }, // (
            { 1, 1, 1, 1, -1, 1, 1 }, // )
            { -1, -1, -1, -1, 2, -1, 1 } // #
    };

    private static byte precede(String top, String incoming) {
        return Precedence[getOperatorIndex(top)][getOperatorIndex(incoming)];
    }

    /**
     * Returns -1 for anything not in Operators, including multi-character number tokens.
     */
    private static int getOperatorIndex(String code) {
        for (int k = 0; k < Operators.length; k++) {
            if (code.equals(Operators[k]))
                return k;
        }
        return -1;
    }

    private static double calculate(String a, String code, String b)
            throws Exception {
        double da = Double.parseDouble(a);
        double db = Double.parseDouble(b);
        // Dividing a double by zero gives an infinity or NaN rather than an exception.
        if (code.equals("+"))
            return da + db;
        else if (code.equals("-"))
            return da - db;
        else if (code.equals("*"))
            return da * db;
        else if (code.equals("/"))
            return da / db;
        else if (code.equalsIgnoreCase("max(")) {
            return Math.max(da, db);
        } else if (code.equalsIgnoreCase("min(")) {
            return Math.min(da, db);
        } else {
            throw new Exception("Operator " + code + " not defined.");
        }
    }

    private static double calculate(String d, String code) throws Exception {
        double a = Double.parseDouble(d);
        if (code.equals("sin(")) {
            return Math.sin(a);
        } else if (code.equalsIgnoreCase("cos(")) {
            return Math.cos(a);
        } else if (code.equalsIgnoreCase("tan(")) {
            return Math.tan(a);
        } else if (code.equalsIgnoreCase("ctg(")) {
            return Math.atan(a);
        } else if (code.equalsIgnoreCase("abs(")) {
            return Math.abs(a);
        } else {
            throw new Exception("Operator " + code + " not defined.");
        }
    }

    /**
     * Spaces are skipped and each operator becomes its own token, while number characters extend
     * the number token before them, so 12.5*3# becomes [12.5, *, 3, #].
     */
    private static ArrayList parseExpression(String exp) throws Exception {
        ArrayList expression = new ArrayList();

        for (int i = 0; i < exp.length(); i++) {
            String c = exp.substring(i, i + 1);
            if (!(c.trim().equals(""))) {
                if ((Numbers.indexOf(c) < 0) && (getOperatorIndex(c) == -1)) {
                    throw new Exception("表达式输入错误");
                } else {
                    int size = expression.size();
                    if (size == 0) {
                        expression.add(c);
                    } else {
                        String t = (String) expression.get(size - 1);
                        if (getOperatorIndex(t) > -1) {
                            expression.add(c);
                        } else {
                            if (getOperatorIndex(c) > -1) {
                                expression.add(c);
                            } else {
                                expression.set(size - 1, t + c);
                            }
                        }
                    }
                }
            }
        }
        return expression;
    }

    /**
     * 判断是否是运算符
     */
    private static boolean isOperator(String c) {
        if (getOperatorIndex(c) > -1)
            return true;
        return false;
    }

    /**
     * 判断是否是运算符
     */
    public static boolean isOperator(char c) {
        return isOperator(String.valueOf(c));
    }

    /**
     * Throws on a dot before an operator, an illegal character, unequal bracket counts or a
     * leading ).
     */
    private static String prepareExpression(String exp) throws Exception {
        int leftCount = 0, rightCount = 0; // 统计左括号(及右括号)的个数，二者应该相等
        exp = replace(exp, " ", ""); // 去空格

        for (int i = 0; i < exp.length(); i++) {
            char c = exp.charAt(i);
            char p = ' ', n = ' ';
            if (i > 0) {
                p = exp.charAt(i - 1);
            }
            if (i < exp.length() - 1) {
                n = exp.charAt(i + 1);
            }
            if (isOperator(c) && (i > 0)) {
                // A dot straight before an operator, as in 2.+3, leaves a number ending in its
                // point, so it is rejected.
                if (p == '.') {
                    throw new Exception("表达式中" + p + c + n + "处有错误");
                }
            }
            if (c == '(') {
                leftCount += 1;
                // 判断(前面是否是数字,如果是，插入*号
                if ((i > 0) && (isNumber(exp.charAt(i - 1)))) {
                    // Implicit multiplication turns "3(4)" into "3*(4)". The i++ moves i onto the
                    // shifted "(" so it is not counted into leftCount twice.
                    exp = exp.substring(0, i) + "*" + exp.substring(i);
                    i++;
                }
            } else if (c == ')') {
                rightCount += 1;
                // 判断)后面是否是数字,如果是，插入*号
                if ((exp.length() > i + 1)
                        && (isNumber(exp.charAt(i + 1)))) {
                    exp = exp.substring(0, i + 1) + "*" + exp.substring(i + 1);
                    i++;
                }
            } else {
                try {
                    // Single digits parse here; '.' fails but passes isNumber, and operators pass
                    // getOperatorIndex.
                    Double.parseDouble(String.valueOf(c));
                } catch (Exception ex) {
                    if (getOperatorIndex(String.valueOf(c)) < 0 && !isNumber(c)) {
                        throw new Exception("表达式错误，非法字符：" + c
                                + "检查表达式\n如为不可见字符检查是否有\\存在.");
                    }
                }
            }
        }

        if (leftCount != rightCount) {
            throw new Exception("'(' 与 ')' 数量不匹配");
        }

        // A leading bracket would meet # on the stack, which Precedence marks 2, so (2)+1 becomes
        // 1*(2)+1.
        if (exp.startsWith("(")) {
            exp = "1*" + exp;
        }
        // A leading minus gets a zero left operand, so -5 is evaluated as 0-5.
        if (exp.startsWith("-")) {
            exp = "0" + exp;
        }
        if (exp.startsWith(")")) {
            throw new Exception("表达式错误，不能以)开始");
        }
        exp += "#";
        return exp;
    }

    /**
     * 将字符串中的某些字符去掉,去掉给出字符串中。
     */
    private static String replace(String exp, String source, String replacement) {
        // StringTokenizer treats source as a set of delimiter characters, so each run of them is
        // dropped.
        String ret = "";
        StringTokenizer tokenizer = new StringTokenizer(exp, source);
        while (tokenizer.hasMoreTokens()) {
            ret += tokenizer.nextToken() + replacement;
        }
        return ret;
    }

    /**
     * 判断字符是否是数字
     */
    public static boolean isNumber(char c) {
        if (Numbers.indexOf(String.valueOf(c)) > -1)
            return true;
        return false;
    }

    public static double compute(String exp) throws Exception {
        // 首先应该保证exp是合法的表达式
        exp = prepareExpression(exp);
        ArrayList expression = parseExpression(exp);
        Stack operator = new Stack();
        Stack operand = new Stack();

        // Seeding with # gives the stack bottom a row in Precedence; the loop ends when the
        // current token and the stack top are both #.
        operator.push("#");
        Iterator it = expression.iterator();
        String c = (String) it.next();

        while (!(c.equals("#") && operator.peek().equals("#"))) {
            if (getOperatorIndex(c) < 0) {
                operand.push(c);
                c = (String) it.next();
            } else {
                String p = (String) operator.peek();
                switch (precede(p, c)) {
                    case -1:
                        operator.push(c);
                        c = (String) it.next();
                        break;
                    case 0:
                        // A ( meeting ) discards the pair, and the value inside stays on the
                        // operand stack.
                        operator.pop();
                        c = (String) it.next();
                        break;
                    case 1:
                        // Row ( gives 1 against most operators, but nothing can be reduced past an
                        // open bracket, so in (1+2 the + is pushed over the (.
                        if (operator.peek().equals("(")) {
                            operator.push(c);
                            c = (String) it.next();
                        } else {
                            // b is popped first because it was pushed last, which keeps - and / in
                            // the right order. c is not advanced, so after the reduction it is
                            // compared again with the new top.
                            String b = (String) operand.pop();
                            String a = (String) operand.pop();
                            String code = (String) operator.pop();
                            operand.push(String.valueOf(calculate(a, code, b)));
                        }
                        break;
                    case 2:
                        expression.clear();
                        operator.clear();
                        operand.clear();
                        throw new Exception("表达式错误");
                }
            }
        }
        return Double.parseDouble(String.valueOf(operand.pop()));
    }

    public static void main(String[] args) throws Exception {
        // Preparation turns this into 0-(1+2+3*(4)/5*6-7)*8#, which is 0-10.4*8, about -83.2.
        double ret = Arithmetic.compute("-(1 +  2+3(4)/5*6-7)*8");
        System.out.println(ret);
    }
}
