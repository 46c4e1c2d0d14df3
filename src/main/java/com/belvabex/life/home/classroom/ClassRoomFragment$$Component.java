/*
 * Dagger component interface that declares injection into a ClassRoomFragment.
 */
package com.belvabex.life.home.classroom;

import dagger.Component;

@Component
public interface ClassRoomFragment$$Component {
    void inject(ClassRoomFragment fragment);
}
