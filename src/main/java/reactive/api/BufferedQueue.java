/*
 * Extends Queue with five int constants and an indexed elementAt returning int.
 */
package reactive.api;

public interface BufferedQueue<T> extends Queue<T> {

    int STATE_0 = 0;
    int STATE_1 = 1;
    int STATE_2 = 2;
    int STATE_3 = 3;
    int STATE_4 = 4;

    int elementAt(int index);
}
