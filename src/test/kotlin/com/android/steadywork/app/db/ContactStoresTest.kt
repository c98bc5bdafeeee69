/*
 * Exercises the database controllers for colleagues, friends, external friends, deleted external
 * friends, friend requests and friend groups against the signed-in user's database. Before each
 * test, signIn makes im1 of enterprise 7 the current user, and the connection is closed
 * afterwards. Small builders fill only the fields the queries depend on. The tests then read
 * results back as id lists to check filtering by enterprise, leaving out the signed-in account,
 * ordering, and replacement of rows that share a key.
 */
package com.android.steadywork.app.db

import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.util.ContactUtil
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.bean.friend.FriendRequestBean
import com.android.steadywork.data.model.bean.friend.GroupItemNode
import com.android.steadywork.data.model.bean.friend.SubItemNode
import com.android.steadywork.data.model.enums.FriendRequestStatusType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The local stores of contacts, external friends, friend requests and friend groups. */
@RunWith(RobolectricTestRunner::class)
class ContactStoresTest {

    /**
     * The exclusion of im1 and the enterprise 7 that the searches below fall back on both come
     * from this signed-in user.
     */
    @Before
    fun signInAsMe() = signIn("SW1", "im1", 7)

    @After
    fun close() = closeDatabase()

    /**
     * myTenantId defaults to 7, the signed-in enterprise, so a contact belongs to that enterprise
     * unless a test passes another.
     */
    private fun contact(imUserId: String, nickName: String, myTenantId: Int = 7) = ContactUserBean().apply {
        this.imUserId = imUserId
        this.nickName = nickName
        this.myTenantId = myTenantId
    }

    @Test
    fun aSavedFriendIsFoundByItsIdAndBySearchButMyOwnAccountIsNot() {
        val friends = FriendUserDbController.get()
        friends.insertOrReplace(contact("im2", "Alice Tan"))
        // im1 is the signed-in account's own id; it is stored as a friend only to check that
        // searches leave it out.
        friends.insertOrReplace(contact("im1", "Tan Myself"))

        assertEquals(listOf("Alice Tan"), friends.searchByImUserId("im2").map { it.nickName })
        // Both nicknames contain the keyword, but only im2 is returned, because im1 is the
        // signed-in account.
        assertEquals(listOf("im2"), friends.searchByKeyword("Tan", true).map { it.imUserId })
        // myTenantId = 8 narrows the search to enterprise 8, where nothing was saved.
        assertTrue(friends.searchByKeyword("Tan", true, myTenantId = 8).isEmpty())

        // removing is per enterprise: the friend of enterprise 7 outlives a removal in 8
        friends.removeWithIMUserId("im2", 8)
        assertEquals(1, friends.searchByImUserId("im2").size)
        friends.removeWithIMUserId("im2", 7)
        assertTrue(friends.searchByImUserId("im2").isEmpty())
    }

    @Test
    fun aColleagueIsFoundByNameButNotMyself() {
        val contacts = ContactUserDbController.get()
        // Both colleagues are saved in one transaction; im1 again stands for the signed-in user
        // and must not match the search below.
        contacts.insertOrReplaceInTx(listOf(contact("im2", "Bob Lim"), contact("im1", "Bob Me")))

        assertEquals(listOf("im2"), contacts.searchByKeyword("Bob", false).map { it.imUserId })
        contacts.removeWithIMUserId("im2")
        assertTrue(contacts.searchByImUserId("im2").isEmpty())
    }

    @Test
    fun externalFriendsAreSearchedByAliasAmongFriendsOnlyWhenAskedAndDeletedOnesKeptApart() {
        val external = ExternalFriendDbController.get()
        // im5 matches the keyword only through its alias, im6 is marked as not a friend, and im7
        // belongs to enterprise 8.
        external.insertOrReplaceInTx(listOf(
            contact("im5", "Carl").apply { userAlias = "Supplier Carl" },
            contact("im6", "Dan Supplier").apply { isFriend = false },
            contact("im7", "Eve Supplier", myTenantId = 8)
        ))
        // With false, all three are returned: the search spans enterprises, includes non-friends
        // and also looks at the alias of im5.
        assertEquals(listOf("im5", "im6", "im7"), external.searchByKeyword("Supplier", false).map { it.imUserId }.sorted())
        // With true, im6 drops out because its isFriend is false, while im7 of enterprise 8 still
        // comes back.
        assertEquals(listOf("im5", "im7"), external.searchByKeyword("Supplier", true).map { it.imUserId }.sorted())
        // aliasSource = 7 narrows the result to im5 alone; im7 of enterprise 8 drops out.
        assertEquals(listOf("im5"), external.searchByKeyword("Supplier", true, aliasSource = 7).map { it.imUserId })

        // a friend the server no longer lists is recorded as deleted until they come back
        val deleted = ExternalFriendDeleteDbController.get()
        deleted.insertOrReplace(contact("im5", "Carl"))
        external.delete(listOf(contact("im5", "Carl")))
        // searchAll(7) lists enterprise 7 only, so im7 is absent here, and im5 has left the
        // external store.
        assertEquals(listOf("im6"), external.searchAll(7).map { it.imUserId })
        assertEquals(listOf("im5"), deleted.searchAll(7).map { it.imUserId })
        deleted.delete(listOf(contact("im5", "Carl")))
        // searchAll with no enterprise argument confirms that the deleted store is empty after im5
        // is removed.
        assertTrue(deleted.searchAll().isEmpty())
    }

    /**
     * status holds the enum's type value, which the agreed and not-agreed searches below filter
     * on.
     */
    private fun request(id: Long, imUserId: String, status: FriendRequestStatusType) = FriendRequestBean().apply {
        friendRequestId = id
        this.imUserId = imUserId
        myTenantId = 7
        this.status = status.type
    }

    @Test
    fun aFriendRequestKeepsOneRowThatMovesToAgreedWhenAnswered() {
        val requests = FriendApplicationDbController.get()
        requests.insertOrReplaceInTx(listOf(
            request(11, "im2", FriendRequestStatusType.FriendRequest),
            request(12, "im3", FriendRequestStatusType.FriendRequest),
            request(13, "im4", FriendRequestStatusType.Friend)
        ))
        // Replacing request 12 with status Friend keeps a single row for that friendRequestId and
        // moves it from the not-agreed list to the agreed one.
        requests.insertOrReplace(request(12, "im3", FriendRequestStatusType.Friend))

        assertEquals(listOf(11L), requests.searchNoAgree().map { it.friendRequestId })
        assertEquals(listOf(12L, 13L), requests.searchAgree().map { it.friendRequestId }.sorted())
        // search finds a request by IM id within one enterprise; enterprise 8 has none for im3.
        assertEquals(12L, requests.search("im3", 7)?.friendRequestId)
        assertEquals(null, requests.search("im3", 8))

        requests.removeWithFriendRequestIds(listOf(11L))
        // searchAll keeps 13 ahead of 12, an order that is not by id, with the replaced request 12
        // coming last.
        assertEquals(listOf(13L, 12L), requests.searchAll().map { it.friendRequestId })
    }

    @Test
    fun aColleagueWhoAskedAgainIsFoundByTheNewerRequest() {
        val requests = FriendApplicationDbController.get()
        // im2 was a friend once (request 14) and asks again (request 15)
        requests.insertOrReplaceInTx(listOf(
            request(14, "im2", FriendRequestStatusType.Friend),
            request(15, "im2", FriendRequestStatusType.FriendRequest)
        ))

        // Both rows for im2 are in enterprise 7; search must return request 15, the newer one,
        // rather than the first stored match.
        assertEquals(15L, requests.search("im2", 7)?.friendRequestId)
    }

    /**
     * GroupItemNode takes a null first argument, then the group id, name and sort value.
     */
    private fun group(id: Int, name: String, sort: Int) = GroupItemNode(null, id, name, sort)

    /**
     * Only the external contact id, IM id and group id vary; the other positional arguments stay
     * fixed.
     */
    private fun member(groupId: Int, externalContactId: Int, imUserId: String) =
        SubItemNode(null, externalContactId, 0L, 7, imUserId, groupId, 0, 7)

    @Test
    fun friendGroupsAreKeptPerGroupIdInTheirOrderWithTheirMembers() {
        val groups = ExternalFriendGroupDbController.get()
        // maxSort is 0 while no groups are stored.
        assertEquals(0, groups.maxSort)
        groups.insertOrReplaceInTx(listOf(group(5, "Clients", 2), group(6, "Suppliers", 1)))
        // Saving group 5 again replaces its row: its name and sort change and no second group 5
        // appears.
        groups.insertOrReplace(group(5, "Key clients", 3))

        // Groups come back by ascending sort, so Suppliers with 1 is listed before Key clients
        // with 3.
        assertEquals(listOf("Suppliers", "Key clients"), groups.searchAll().map { it.name })
        // maxSort follows the largest sort, which is now 3 from the replaced group 5.
        assertEquals(3, groups.maxSort)

        val members = ExternalFriendSubItemDbController.get()
        members.insertOrReplaceInTx(listOf(member(5, 101, "im2"), member(5, 102, "im3"), member(6, 101, "im2")))
        // deleteInTx removes contact 101 from group 5 only; its membership in group 6 stays.
        members.deleteInTx(5, listOf(101))
        assertEquals(listOf("im3"), members.searchByGroupId(5).map { it.imUserId })
        assertEquals(listOf("im2"), members.searchByGroupId(6).map { it.imUserId })
    }

    @Test
    fun anExternalFriendDeletedEarlierWhoComesBackWhileAnotherGoesLeavesTheDeletedOnes() {
        // Each external friend here carries tenantId 9, while the stores are searched under the
        // signed-in enterprise 7.
        fun external(imUserId: String) = contact(imUserId, imUserId).apply { tenantId = 9 }
        val deleted = ExternalFriendDeleteDbController.get()
        // a sync ends with the server's friends stored; the next one starts after it
        fun syncLeavesDeleted(expected: List<String>, vararg friends: ContactUserBean) {
            // The result is not read as soon as saveFriendInfo returns. The stores are polled
            // every 20 ms for up to 5,000 ms, until the deleted list equals expected and every
            // friend passed in is stored.
            ContactUtil.saveFriendInfo(friends.toList())
            val end = System.currentTimeMillis() + 5_000
            while ((deleted.searchAll(7).map { it.imUserId }.sorted() != expected ||
                    !ExternalFriendDbController.get().searchAll(7).map { it.imUserId }.containsAll(friends.map { it.imUserId })) &&
                System.currentTimeMillis() < end) Thread.sleep(20)
            // This assertion runs even after a timeout, so a sync that never settles fails here
            // and shows the deleted list it left.
            assertEquals(expected, deleted.searchAll(7).map { it.imUserId }.sorted())
        }
        val ben = external("im9")
        // Both im8 and im9 start out as external friends, saved through appViewModel.
        appViewModel.saveContactUserInfo(listOf(external("im8"), ben), false)

        syncLeavesDeleted(listOf("im8"), ben) // im8 removed by the server
        syncLeavesDeleted(listOf("im9"), external("im8")) // im8 back, im9 removed
    }
}
