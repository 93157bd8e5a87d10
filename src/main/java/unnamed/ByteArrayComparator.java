/*
 * Orders byte arrays by length first, shorter first, then by the first differing signed byte;
 * equal length and contents compare as 0.
 */
package unnamed;

import java.util.Comparator;

public final class ByteArrayComparator implements Comparator {

    @Override
    public final int compare(Object obj1, Object obj2) {

        byte[] currentData = (byte[]) obj1;
        byte[] newData = (byte[]) obj2;

        if (currentData.length == newData.length) {

            for (int i = 0; i < currentData.length; i++) {

                byte currentByte = currentData[i];
                byte newByte = newData[i];

                if (currentByte != newByte) {
                    // Signed difference: {5} against {3} gives 2, and a byte of -1 sorts before 1.
                    return currentByte - newByte;
                }
            }

            return 0;
        }

        return currentData.length - newData.length;
    }
}
