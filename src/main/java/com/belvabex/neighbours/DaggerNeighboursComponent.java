/*
 * Implements NeighboursComponent by giving each of the five neighbour fragments a newly
 * constructed presenter. Every public inject overload forwards to a private helper, which passes
 * the fragment and a new presenter to the matching members injector; the main fragment also
 * receives a new SimpleInject. The component keeps no fields, so all instances behave the same and
 * create() is just builder().build(). Nothing is cached: presenters are never shared between
 * fragments or between two inject calls on the same fragment.
 */
package com.belvabex.neighbours;

import com.belvabex.common.base.MBaseFragment_MembersInjector;
import com.belvabex.common.base.SimpleBigTitleFragment_MembersInjector;
import com.belvabex.common.base.SimpleInject;
import com.belvabex.neighbours.main.NeighborsMainPresenter;
import com.belvabex.neighbours.main.NeighboursMainFragment;
import com.belvabex.neighbours.main.group.NeighborsGroupPresenter;
import com.belvabex.neighbours.main.group.NeighboursGroupFragment;
import com.belvabex.neighbours.main.last.NeighborsPresenter;
import com.belvabex.neighbours.main.last.NeighboursLastFragment;
import com.belvabex.neighbours.main.talent.NeighborsTalentPresenter;
import com.belvabex.neighbours.main.talent.NeighboursTalentFragment;
import com.belvabex.neighbours.main.topic.fragment.NeighboursTopicFragment;
import com.belvabex.neighbours.main.topic.presenter.NeighborsTopicPresenter;

public final class DaggerNeighboursComponent implements NeighboursComponent {
    /**
     * The builder is ignored because it carries no modules or settings, and the component has no
     * state to set up.
     */
    private DaggerNeighboursComponent(Builder builder) {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static NeighboursComponent create() {
        return builder().build();
    }

    @Override
    public void inject(NeighboursLastFragment neighboursLastFragment) {
        injectNeighboursLastFragment(neighboursLastFragment);
    }

    @Override
    public void inject(NeighboursMainFragment neighboursMainFragment) {
        injectNeighboursMainFragment(neighboursMainFragment);
    }

    @Override
    public void inject(NeighboursGroupFragment neighboursGroupFragment) {
        injectNeighboursGroupFragment(neighboursGroupFragment);
    }

    @Override
    public void inject(NeighboursTopicFragment neighboursTopicFragment) {
        injectNeighboursTopicFragment(neighboursTopicFragment);
    }

    @Override
    public void inject(NeighboursTalentFragment neighboursTalentFragment) {
        injectNeighboursTalentFragment(neighboursTalentFragment);
    }

    private NeighboursLastFragment injectNeighboursLastFragment(
        NeighboursLastFragment instance) {
        // Each call constructs a new presenter, so injecting the same fragment twice replaces the
        // presenter it got the first time instead of reusing it.
        MBaseFragment_MembersInjector.injectMPresenter(instance, new NeighborsPresenter());
        return instance;
    }

    private NeighboursMainFragment injectNeighboursMainFragment(
        NeighboursMainFragment instance) {
        MBaseFragment_MembersInjector.injectMPresenter(instance, new NeighborsMainPresenter());
        // The main fragment is the only one that gets two injections, and both injectors accept
        // the same instance, so it must be assignable to the types each one takes.
        SimpleBigTitleFragment_MembersInjector.injectSimpleInject(instance, new SimpleInject());
        return instance;
    }

    private NeighboursGroupFragment injectNeighboursGroupFragment(
        NeighboursGroupFragment instance) {
        MBaseFragment_MembersInjector.injectMPresenter(instance, new NeighborsGroupPresenter());
        return instance;
    }

    private NeighboursTopicFragment injectNeighboursTopicFragment(
        NeighboursTopicFragment instance) {
        MBaseFragment_MembersInjector.injectMPresenter(instance, new NeighborsTopicPresenter());
        return instance;
    }

    private NeighboursTalentFragment injectNeighboursTalentFragment(
        NeighboursTalentFragment instance) {
        MBaseFragment_MembersInjector.injectMPresenter(instance, new NeighborsTalentPresenter());
        return instance;
    }

    public static final class Builder {
        private Builder() {
        }

        /**
         * Each build returns a separate component, but since a component holds nothing, any two of
         * them inject the same way.
         */
        public NeighboursComponent build() {
            return new DaggerNeighboursComponent(this);
        }
    }
}
