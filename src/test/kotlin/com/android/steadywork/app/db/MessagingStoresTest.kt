/*
 * Exercises the group, group member, saved image and system message controllers, together with
 * GroupMemberManager, against the signed-in user's database. Before each test im1 of enterprise 7
 * is signed in, and the connection is closed afterwards. The group and member builders use
 * enterprise 7 and memberStatus 2 unless a test passes another value. The tests check that rows
 * with memberStatus 3 or another enterprise are left out, that lists come in creation or join
 * order, and that removals stay within one group and enterprise.
 */
package com.android.steadywork.app.db

import com.android.steadywork.app.manger.GroupMemberManager
import com.android.steadywork.data.model.bean.group.SGroupInfoBean
import com.android.steadywork.data.model.bean.group.SGroupUserInfoBean
import com.android.steadywork.data.model.bean.message.SystemMessageBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The group list and members, saved images and system messages kept on the phone. */
@RunWith(RobolectricTestRunner::class)
class MessagingStoresTest {

    @Before
    fun signInAsMe() = signIn("SW1", "im1", 7)

    @After
    fun close() = closeDatabase()

    /**
     * memberStatus 2 is what listed groups carry here; g3 below, with 3, is left out of the list.
     */
    private fun group(id: String, created: String, memberStatus: Int = 2, tenantId: Int = 7) = SGroupInfoBean().apply {
        groupId = id
        groupName = "group $id"
        groupStatus = 1
        this.memberStatus = memberStatus
        this.tenantId = tenantId
        creationDate = created
    }

    @Test
    fun myGroupsAreListedOldestFirstWithoutThoseILeft() {
        val groups = SGroupsDbController.get()
        // g2 is saved before g1 but has the later creationDate, so the list order comes from
        // creationDate and not from insertion order.
        groups.insertOrReplace(group("g2", "2024-05-02T09:00:00.000+0800"))
        groups.insertOrReplace(group("g1", "2024-05-01T09:00:00.000+0800"))
        groups.insertOrReplace(group("g3", "2024-05-03T09:00:00.000+0800", memberStatus = 3))
        groups.insertOrReplace(group("g4", "2024-05-04T09:00:00.000+0800", tenantId = 8))

        // g3, with memberStatus 3, and g4, of enterprise 8, are both missing from the list.
        assertEquals(listOf("g1", "g2"), groups.searchAll(7).map { it.groupId })
        // Removing g2 in enterprise 8 leaves enterprise 7's row in place.
        groups.remove("g2", 8)
        assertEquals("group g2", groups.searchByGroupId("g2", 7)?.groupName)
        groups.remove("g2", 7)
        assertNull(groups.searchByGroupId("g2", 7))
    }

    private fun member(imUserId: String, name: String, since: Long, memberStatus: Int = 2, groupId: String = "g1") =
        SGroupUserInfoBean().apply {
            this.groupId = groupId
            this.imUserId = imUserId
            nickName = name
            creationTimestamp = since
            this.memberStatus = memberStatus
            myTenantId = 7
        }

    @Test
    fun groupMembersComeInJoinOrderWithoutThoseWhoLeft() {
        val members = SGroupUserDbController.get()
        // Members are inserted out of order; im4 has memberStatus 3 and im5 belongs to g2.
        members.insertOrReplaceInTx(listOf(
            member("im3", "Cat", 300), member("im1", "Owner", 100), member("im2", "Bob", 200),
            member("im4", "Gone", 150, memberStatus = 3), member("im5", "Other group", 50, groupId = "g2")
        ))

        // Members are ordered by creationTimestamp 100, 200, 300. im4 at 150 would fall between
        // them but is left out because of its status.
        assertEquals(listOf("im1", "im2", "im3"), members.searchByGroupId("g1", 7).map { it.imUserId })
        // The id passed as leader, im1, is dropped from the same ordered list.
        assertEquals(listOf("im2", "im3"), members.searchByGroupIdNoLeader("g1", "im1", 7).map { it.imUserId })
        assertEquals("Bob", members.searchByGroupIdAndImUserId("g1", "im2", 7)?.nickName)
        // An empty IM id finds nothing.
        assertNull(members.searchByGroupIdAndImUserId("g1", "", 7))
        // removeByGroupId clears g1 only, so g2's member stays.
        members.removeByGroupId("g1", 7)
        assertTrue(members.searchByGroupId("g1", 7).isEmpty())
        assertEquals(1, members.searchByGroupId("g2", 7).size)
    }

    @Test
    fun aMemberSavedForAGroupNotYetInMemoryLeavesItsOtherMembersListed() {
        // a group whose members are stored but not yet read in this process
        SGroupUserDbController.get().insertOrReplaceInTx(listOf(
            member("im1", "Owner", 100, groupId = "g6"), member("im2", "Bob", 200, groupId = "g6")
        ))

        // The manager gets one new member for g6, whose stored members have not yet been read
        // through it. Its search must return the two stored members along with im3, not im3 alone.
        GroupMemberManager.insertOrReplace("g6", false, member("im3", "Cat", 300, groupId = "g6"))

        assertEquals(listOf("im1", "im2", "im3"), GroupMemberManager.searchByGroupId("g6", 7).map { it.imUserId }.sorted())
    }

    @Test
    fun anImageCountsAsSavedOnlyForTheMessageItWasSavedFrom() {
        val images = MessageImageSaveDbController.get()
        // A saved image is keyed by group, message, enterprise and URL, so the same URL under
        // message m2 counts as not saved.
        images.insertOrReplace("g1", "m1", 7, "https://files/a.png")
        assertTrue(images.isSaved("g1", "m1", 7, "https://files/a.png"))
        assertFalse(images.isSaved("g1", "m2", 7, "https://files/a.png"))
    }

    @Test
    fun systemMessagesComeNewestFirstAHundredAPage() {
        val messages = SystemMessageDbController.get()
        (1L..101L).forEach { messages.insertOrReplace(SystemMessageBean(it, "notice $it", "", "", "", 0)) }

        // Page 0 holds the 100 newest messages, from id 101 down; page 1 holds the one left, id 1.
        val first = messages.getListByPage(0)
        assertEquals(100, first.size)
        assertEquals(101L, first.first().systemMessageId)
        assertEquals(listOf(1L), messages.getListByPage(1).map { it.systemMessageId })
        // removeAll empties the store, which is read back through getAllData.
        messages.removeAll()
        assertTrue(messages.getAllData().isEmpty())
    }
}
