/*
 * An IntPredicate singleton that accepts only the values 0, 1 and 2.
 */
package proto;

import java.util.function.IntPredicate;

public final class ValueRangeChecker implements IntPredicate {
    public static final ValueRangeChecker INSTANCE = new ValueRangeChecker();

    @Override
    public final boolean test(int value) {
        // For example, 2 passes, while 3 and -1 fail.
        return value == 0 || value == 1 || value == 2;
    }
}
