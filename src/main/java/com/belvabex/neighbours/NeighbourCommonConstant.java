/*
 * Groups the integer codes that tell comment types apart: 1 for neighbour, 2 for activity.
 */
package com.belvabex.neighbours;

public class NeighbourCommonConstant {

    public interface CommentType {
        int Neighbour = 1;
        int Activity = 2;
    }
}
