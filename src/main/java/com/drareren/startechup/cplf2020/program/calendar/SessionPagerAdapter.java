/*
 * Two-page fragment pager: position 0 returns the conversation list and any other position returns
 * the contact list. Both fragments are created once with the adapter, so getItem returns the same
 * two instances on every call.
 */
package com.drareren.startechup.cplf2020.program.calendar;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.drareren.startechup.cplf2020.program.holder.ContactListFragment;
import com.drareren.startechup.cplf2020.conversation.ConversationListFragment;

public final class SessionPagerAdapter extends FragmentPagerAdapter {
    private final ConversationListFragment conversationsFragment = new ConversationListFragment();
    private final ContactListFragment contactsFragment = new ContactListFragment();

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int i) {
        return i == 0 ? this.conversationsFragment : this.contactsFragment;
    }

    public SessionPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
