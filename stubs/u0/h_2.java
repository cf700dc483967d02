// Stand-in for a library-internal interface (media3 DASH segment index) used only by ActionHandler's library branches.
package u0;

public interface h_2 {

    long g(long timeUs);

    long h(long timeUs, long periodDurationUs);

    long j(long timeUs, long periodDurationUs);

    long m(long periodDurationUs, long nowUnixTimeUs);

    long o(long periodDurationUs, long nowUnixTimeUs);

    v0.j p(long segmentNum);

    boolean r();

    long w();

    long z(long periodDurationUs);

    long A(long segmentNum, long periodDurationUs);
}
