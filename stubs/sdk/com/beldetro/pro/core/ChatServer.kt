// Stand-in for the chat SDK's server, which is not served here: one in-memory server for the
// process. It keeps the users, their push tokens, the groups and every message sent; conversations
// are built from the messages. Everything it hands out is a copy, so callers cannot change its data.
package com.beldetro.pro.core

import com.beldetro.pro.exceptions.BeldeTroException
import com.beldetro.pro.models.Conversation
import com.beldetro.pro.models.Group
import com.beldetro.pro.models.TextMessage
import com.beldetro.pro.models.User

internal object ChatServer {

    private val users = LinkedHashMap<String, User>()
    private val pushTokens = HashMap<String, String>()
    private val groups = LinkedHashMap<String, Group>()
    private val groupMembers = HashMap<String, MutableSet<String>>()
    private val messages = ArrayList<TextMessage>()

    /** For each user, the id of the last message they fetched of each conversation ("<type>:<id>"). */
    private val readUpTo = HashMap<String, MutableMap<String, Long>>()
    private var lastMessageId = 0L

    @Synchronized
    fun createUser(user: User): User {
        if (users.containsKey(user.uid)) {
            throw BeldeTroException(BeldeTroException.ERR_UID_ALREADY_EXISTS, "The user with uid ${user.uid} already exists")
        }
        users[user.uid] = copy(user).apply { status = "offline" }
        return getUser(user.uid)
    }

    /** Changes the name and the avatar; the status stays the server's. */
    @Synchronized
    fun updateUser(user: User): User {
        val stored = findUser(user.uid)
        stored.name = user.name
        stored.avatar = user.avatar
        return copy(stored)
    }

    @Synchronized
    fun getUser(uid: String): User = copy(findUser(uid))

    @Synchronized
    fun setStatus(uid: String, status: String): User {
        findUser(uid).status = status
        return getUser(uid)
    }

    /** A null token removes the user's token. */
    @Synchronized
    fun setPushToken(uid: String, token: String?) {
        findUser(uid)
        if (token == null) pushTokens.remove(uid) else pushTokens[uid] = token
    }

    /** The push token the server keeps for [uid] (where it sends that user's pushes), or null. */
    @Synchronized
    fun pushTokenOf(uid: String): String? = pushTokens[uid]

    /**
     * Stores a copy of the message with its id, sender and time. A message to a group that does not
     * exist yet creates the group; the sender becomes one of its members.
     */
    @Synchronized
    fun sendMessage(senderUid: String, message: TextMessage): TextMessage {
        val sender = findUser(senderUid)
        if (message.receiverType == BeldeTro.RECEIVER_TYPE_GROUP) {
            groups.getOrPut(message.receiverUid) { Group(message.receiverUid, message.receiverUid) }
            groupMembers.getOrPut(message.receiverUid) { LinkedHashSet() }.add(senderUid)
        } else {
            findUser(message.receiverUid)
        }
        val stored = TextMessage(message.receiverUid, message.text, message.receiverType).apply {
            id = ++lastMessageId
            this.sender = copy(sender)
            sentAt = System.currentTimeMillis() / 1000
        }
        messages.add(stored)
        return copy(stored)
    }

    /**
     * The messages between [uid] and a user, or all the messages of a group, oldest first. [uid] has
     * read them from then on.
     */
    @Synchronized
    fun messagesWith(uid: String, receiverId: String, receiverType: String): List<TextMessage> =
        messages.filter {
            if (receiverType == BeldeTro.RECEIVER_TYPE_GROUP) {
                it.receiverType == BeldeTro.RECEIVER_TYPE_GROUP && it.receiverUid == receiverId
            } else {
                it.receiverType != BeldeTro.RECEIVER_TYPE_GROUP &&
                    ((it.sender?.uid == uid && it.receiverUid == receiverId) ||
                        (it.sender?.uid == receiverId && it.receiverUid == uid))
            }
        }.map { copy(it) }.also { fetched ->
            fetched.lastOrNull()?.let { readUpTo.getOrPut(uid) { HashMap() }["$receiverType:$receiverId"] = it.id }
        }

    /** How many messages others sent to [uid], or to groups [uid] is in, that [uid] has not read. */
    @Synchronized
    fun unreadCountOf(uid: String): Int = messages.count { message ->
        val senderUid = message.sender?.uid
        val conversation = when {
            senderUid == uid -> return@count false
            message.receiverType == BeldeTro.RECEIVER_TYPE_GROUP ->
                if (groupMembers[message.receiverUid]?.contains(uid) == true) "${BeldeTro.RECEIVER_TYPE_GROUP}:${message.receiverUid}" else return@count false
            message.receiverUid == uid -> "${BeldeTro.RECEIVER_TYPE_USER}:$senderUid"
            else -> return@count false
        }
        message.id > (readUpTo[uid]?.get(conversation) ?: 0L)
    }

    /**
     * The conversations of [uid], newest first: one per user they exchanged messages with and one
     * per group they wrote in. [conversationType] "user" or "group" keeps only that kind.
     */
    @Synchronized
    fun conversationsOf(uid: String, conversationType: String?): List<Conversation> {
        val latest = LinkedHashMap<String, Conversation>()
        for (message in messages) {
            val conversation = if (message.receiverType == BeldeTro.RECEIVER_TYPE_GROUP) {
                if (groupMembers[message.receiverUid]?.contains(uid) != true) continue
                Conversation("group_${message.receiverUid}", BeldeTro.RECEIVER_TYPE_GROUP).apply {
                    conversationWith = copy(groups.getValue(message.receiverUid))
                }
            } else {
                val senderUid = message.sender?.uid
                val other = when (uid) {
                    senderUid -> message.receiverUid
                    message.receiverUid -> senderUid ?: continue
                    else -> continue
                }
                val ids = listOf(uid, other).sorted()
                Conversation("${ids[0]}_user_${ids[1]}", BeldeTro.RECEIVER_TYPE_USER).apply {
                    conversationWith = getUser(other)
                }
            }
            conversation.lastMessage = copy(message)
            conversation.updatedAt = message.sentAt
            latest.remove(conversation.conversationId)
            latest[conversation.conversationId] = conversation
        }
        return latest.values.reversed().filter { conversationType == null || it.conversationType == conversationType }
    }

    private fun findUser(uid: String): User = users[uid]
        ?: throw BeldeTroException(BeldeTroException.ERR_UID_NOT_FOUND, "No user with uid $uid")

    private fun copy(user: User): User = User.fromJson(user.toJson().toString())

    private fun copy(group: Group): Group = Group(group.guid, group.name).apply { icon = group.icon }

    private fun copy(message: TextMessage): TextMessage =
        TextMessage(message.receiverUid, message.text, message.receiverType).apply {
            id = message.id
            sender = message.sender?.let { copy(it) }
            sentAt = message.sentAt
        }
}
