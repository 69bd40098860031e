package com.meltetec.android.mcm.core;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This class will automatically truncate / format numbers.
 * <p>
 * The goal is to ensure that numbers passed in will be as small as possible while still being descriptive.
 *
 */
@Deprecated
public class NumberTruncationFormatter {

    public Locale locale;
    public DecimalFormat decimalFormat;
    public NumberFormat currencyFormat;

    public enum Mode {NUMBER, CURRENCY, INTEGER}

    public NumberTruncationFormatter(Locale locale) {
        this.locale = locale;
    }

    /**
     * Formats the input for a specific max length. Term uses B, M, K, and nothing for Billions, Millions,
     * Thousands, or just the number.
     *
     * @param amount Number to be formatted
     * @param mode   Controls how the output is formatted
     * @return formatted string
     */
    public String truncate(float amount, Mode mode, int maxLength) {

        // Negative infinity is not rejected; its absolute value passes the B threshold below.
        if (Float.isNaN(amount) || amount == Float.POSITIVE_INFINITY) {
            throw new IllegalArgumentException("input to NumberTruncationFormatter must not be NaN or Positive infinity");
        }

        String formattedAmount;
        switch (mode) {
            case NUMBER:
                formattedAmount = decimalInstance().format(amount);
                break;
            case CURRENCY:
                formattedAmount = currencyInstance().format(amount);
                break;
            case INTEGER:
                // Math.round on a float returns an int, clamped to the int range.
                formattedAmount = Integer.toString(Math.round(amount));
                break;
            default:
                formattedAmount = "";
        }

        if (formattedAmount.length() <= maxLength) {
            return formattedAmount;
        }

        // Groups run largest first, so the first threshold met picks the suffix: 1234567 uses M.
        for (Group grouping : Group.values()) {

            boolean roundTo3_4_5Digits = Math.abs(amount) >= grouping.number;
            boolean reduceDecimalPlaces = Math.abs(amount) < 1;
            if (!roundTo3_4_5Digits && !reduceDecimalPlaces) {
                continue;
            }

            // Any value below 1 is switched to SMALL on the first pass, and anything under 0.1
            // shows as 0.
            if (Math.abs(amount) < 1) {
                grouping = Group.SMALL;

                // We don't want to display 0.000000001 as something like 1e-09Bn
                if (Math.abs(amount) < 0.1) {
                    amount = 0f;
                }
            }

            // With maxLength 4 in an English locale, 1234567 / 1e6 formats as "1.235", minify cuts
            // it to "1.23", giving "1.23M".
            String amountAsString = decimalInstance().format(amount / grouping.number);
            String amountWithoutSuffix = breakUpCurrency(amountAsString);
            String formattedCurrency = minify(amountWithoutSuffix, maxLength) + grouping.suffix;

            if (mode == Mode.NUMBER || mode == Mode.INTEGER) {
                return amountAsString.replaceAll(amountWithoutSuffix, formattedCurrency);
            }

            // A copy of the cached currency format is used here, so later calls on this instance
            // still print their fraction digits.
            NumberFormat zeroFormat = (NumberFormat) currencyInstance().clone();
            zeroFormat.setMaximumFractionDigits(0);
            // Formatting zero gives the locale's symbol layout, e.g. "$0". The zero is swapped for
            // the short value, and the sign is added back because the digits were taken without
            // it.
            formattedCurrency = zeroFormat.format(0).replaceAll(" ", "").replaceAll("0", formattedCurrency);
            return ((amount < 0) ? "-" : "") + formattedCurrency;
        }

        throw new NumberFormatException("amount cannot be formatted");
    }

    /**
     * Not everyone's machine will have each country's XXXFormat correctly, so this will manually force the input to not be longer than
     * the max length specified.
     */
    public String minify(String s, int maxLength) {

        if (s.length() <= maxLength) {
            return s;
        }

        String substring = s.substring(0, maxLength);
        // Needs maxLength of at least 1 when s is longer. A trailing separator is dropped: "12.5"
        // at 3 becomes "12".
        boolean doLooksBad = !Character.isDigit(substring.charAt(maxLength - 1));
        if (doLooksBad) {
            //remove the period if it looks strange
            substring = substring.substring(0, maxLength - 1);
        }
        return substring;
    }

    /**
     * The string is formatted for a specific country. The local currency symbol and free text will be preserved, while
     * the value is not. So, "-$0.00" and "kr. 0,00 m/v" will be split into two parts, the "value", and the non value.
     */
    public String breakUpCurrency(String s) {

        // Takes the first run of digits, with an optional separator and fraction after it, e.g.
        // "1.235" out of "-1.235".
        Pattern pat = Pattern.compile("(\\d+(" + (decimalInstance().getDecimalFormatSymbols().getDecimalSeparator()) + "\\d+)?)");
        Matcher matcher = pat.matcher(s);
        if (!matcher.find()) {
            throw new IllegalArgumentException("cannot break up " + s);
        }
        return matcher.group(1);
    }

    /**
     * Created once per instance and then reused, so settings changed on it carry over to later
     * calls.
     */
    public final DecimalFormat decimalInstance() {
        if (decimalFormat == null) {
            decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(locale);
        }
        return decimalFormat;
    }

    public final NumberFormat currencyInstance() {
        if (currencyFormat == null) {
            currencyFormat = NumberFormat.getCurrencyInstance(locale);
        }
        return currencyFormat;
    }

    public enum Group {
        B(1000000000f, "Bn"),
        M(1000000f, "M"),
        K(1000f, "K"),
        SMALL(1f, "");

        private float number;
        private String suffix;

        Group(float number, String suffix) {
            this.number = number;
            this.suffix = suffix;
        }
    }

}
