/*
 * Maps between byte positions and play times for a stream whose seek table is optional. With a
 * table, i turns a time into a position and h turns a position back into a time by linear
 * interpolation between neighbouring entries. Without one, i points just past the first frame and
 * h gives 0. b gives the end position, or -1 when the input length is unknown; f tells whether a
 * table is present; j and k return the stored size and duration.
 */
package seek;

import M2.A_2;
import M2.C_2;

import seek.f_2;

import u2.k_2;
import u2.u_2;

/**
 * Seek map that interpolates between the entries of a 100-point table of contents, each entry
 * giving a position in 1/256ths of the data length.
 */
public final class TableSeekMap implements f_2 {

    public final long firstFrameOffset;
    public final int frameSizeBytes;
    public final long durationUs;
    public final int dataSize;
    public final long inputLength;
    public final long[] indexOfSeekPoints;
    public final long endPosition;

    public TableSeekMap(long firstFrameOffset, int frameSizeBytes, long durationUs,
                               int dataSize, long inputLength, long[] indexOfSeekPoints) {
        this.firstFrameOffset = firstFrameOffset;
        this.frameSizeBytes = frameSizeBytes;
        this.durationUs = durationUs;
        this.dataSize = dataSize;

        this.inputLength = inputLength;
        this.indexOfSeekPoints = indexOfSeekPoints;

        // An unknown length (-1) gives an end of -1; otherwise the end is absolute, e.g. offset
        // 100 and length 1000 give 1100.
        endPosition = (inputLength != -1L) ? firstFrameOffset + inputLength : -1L;
    }

    @Override
    public final long b() {
        return endPosition;
    }
    @Override
    public final boolean f() {
        return indexOfSeekPoints != null;
    }
    @Override
    public final long h(long offset) {
        long diff = offset - firstFrameOffset;

        // Positions inside the first frame, and every position when there is no table, map to time
        // 0; e.g. with frameSizeBytes 417, a diff of 400 gives 0.
        if (!f() || diff <= frameSizeBytes) {
            return 0L;
        }

        long[] index = indexOfSeekPoints;
        k_2.j(index);
        // The distance is scaled to the 0 to 256 range of the table entries, e.g. a diff of 500 in
        // 1000 bytes gives 128.0.
        double offsetPercent = (diff * 256.0) / (double) inputLength;
        int seekPoint = u_2.d(index, (long) offsetPercent, true);

        // Entry n stands for n percent of the duration, so seekTimeUs is seekPoint hundredths of
        // durationUs.
        long seekTimeUs = seekPoint * durationUs / 100;
        long seekOffset = index[seekPoint];
        int nextSeekPoint = seekPoint + 1;

        long nextTimeUs = nextSeekPoint * durationUs / 100;
        // After the last entry (99) there is no next one, so the full 256, the end of the data, is
        // used as the upper bound.
        long nextOffset = (seekPoint == 99) ? 256 : index[nextSeekPoint];

        // Equal neighbouring offsets would divide by zero, so the step is taken as 0. Example:
        // durationUs 100000000, seekPoint 49 with offsets 120 and 130, and offsetPercent 128 give
        // 49000000 + 0.8 * 1000000 = 49800000.
        return Math.round((seekOffset == nextOffset) ? 0 : ((offsetPercent - seekOffset) / (nextOffset - seekOffset)) * (nextTimeUs - seekTimeUs)) + seekTimeUs;
    }
    @Override
    public final A_2 i(long timeUs) {

        if (!f()) {
            // Without a table every time maps to one point: time 0, just past the first frame.
            C_2 firstFrameSeekPoint = new C_2(0L, firstFrameOffset + frameSizeBytes);
            return new A_2(firstFrameSeekPoint, firstFrameSeekPoint);
        }

        timeUs = u_2.h(timeUs, 0L, durationUs);
        // The time is scaled to a percentage of the duration, 0 to 100, whose whole part indexes
        // the table; e.g. 30 percent of durationUs gives 30.0.
        double relativeSeekPoint = (timeUs * 100.0) / durationUs;

        double offsetPercent = 0.0;
        // At 0 percent the offset stays 0 and at 100 or more it is 256, so the table is read only
        // for values strictly between.
        if (!(relativeSeekPoint <= 0.0)) {
            if (relativeSeekPoint >= 100.0) {
                offsetPercent = 256.0;
            } else {
                int seekPoint = (int) relativeSeekPoint;
                long[] index = indexOfSeekPoints;
                k_2.j(index);
                double seekOffset = index[seekPoint];
                double nextOffset = (seekPoint == 99) ? 256 : index[seekPoint + 1];
                // Example: relativeSeekPoint 30.5 with entries 70 at index 30 and 80 at index 31
                // gives 70 + 0.5 * 10 = 75.
                offsetPercent = seekOffset + ((relativeSeekPoint - seekPoint) * (nextOffset - seekOffset));
            }
        }

        // This converts from 256ths back to bytes, e.g. 75 of 256 on an inputLength of 1024 gives
        // 300.
        long seekPosition = Math.round((offsetPercent / 256.0) * inputLength);
        seekPosition = u_2.h(seekPosition, frameSizeBytes, inputLength - 1);

        // The position is made absolute by adding firstFrameOffset, and the same point is used for
        // both parts of the result.
        C_2 point = new C_2(timeUs, firstFrameOffset + seekPosition);
        return new A_2(point, point);
    }
    @Override
    public final int j() {
        return dataSize;
    }

    @Override
    public final long k() {
        return durationUs;
    }
}
