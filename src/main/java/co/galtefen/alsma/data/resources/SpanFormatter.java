package co.galtefen.alsma.data.resources;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * String.format for texts with styled arguments: a Spanned argument of a %s keeps its spans, every
 * other specifier is formatted by String.format. "%%" gives "%", "%n" a line break.
 */
final class SpanFormatter {

    private static final Pattern FORMAT_SPECIFIER = Pattern.compile("%(\\d+\\$)?([^a-zA-Z%]*)([a-zA-Z%])");

    private SpanFormatter() {
    }

    static CharSequence format(String format, Object... args) {
        SpannableStringBuilder out = new SpannableStringBuilder(format);
        Matcher matcher = FORMAT_SPECIFIER.matcher(format);
        int shift = 0;
        int nextArg = 0;
        while (matcher.find()) {
            String conversion = matcher.group(3);
            CharSequence replacement;
            if (conversion.equals("%")) {
                replacement = "%";
            } else if (conversion.equals("n")) {
                replacement = "\n";
            } else {
                // "%2$s" takes the second argument; a specifier without index takes the next one.
                Object arg = args[matcher.group(1) == null ? nextArg++
                        : Integer.parseInt(matcher.group(1).substring(0, matcher.group(1).length() - 1)) - 1];
                replacement = conversion.equals("s") && arg instanceof Spanned ? (Spanned) arg
                        : String.format("%" + matcher.group(2) + conversion, arg);
            }
            out.replace(matcher.start() + shift, matcher.end() + shift, replacement);
            shift += replacement.length() - (matcher.end() - matcher.start());
        }
        return out;
    }
}
