package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Short number texts for counters: below 10000 as is, from 10000 on in units of 万 ("w") with
 * one decimal, rounded down, e.g. 12345 -> "1.2w", 100000 -> "10w".
 */
public class NumberFormatter {

    private NumberFormatter() {
    }

    public static String format(int number) {
        if (Math.abs(number) < 10000) {
            return String.valueOf(number);
        }
        BigDecimal tenThousands = BigDecimal.valueOf(number)
                .divide(BigDecimal.valueOf(10000), 1, RoundingMode.DOWN)
                .stripTrailingZeros();
        return tenThousands.toPlainString() + "w";
    }
}
