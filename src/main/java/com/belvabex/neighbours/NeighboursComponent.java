/*
 * Declares the injection graph for the neighbour fragments, with one inject overload per fragment
 * type; Dagger generates DaggerNeighboursComponent from it.
 */
package com.belvabex.neighbours;

import com.belvabex.neighbours.main.NeighboursMainFragment;
import com.belvabex.neighbours.main.group.NeighboursGroupFragment;
import com.belvabex.neighbours.main.last.NeighboursLastFragment;
import com.belvabex.neighbours.main.talent.NeighboursTalentFragment;
import com.belvabex.neighbours.main.topic.fragment.NeighboursTopicFragment;

import dagger.Component;

/**
 * No modules are listed, so every injected object must be one Dagger can build by itself; the
 * generated code simply calls each presenter's constructor.
 */
@Component
public interface NeighboursComponent {
    void inject(NeighboursLastFragment neighboursLastFragment);

    void inject(NeighboursMainFragment neighboursMainFragment);

    void inject(NeighboursGroupFragment neighboursGroupFragment);

    void inject(NeighboursTopicFragment neighboursTopicFragment);

    void inject(NeighboursTalentFragment neighboursTalentFragment);
}
