package app.storage.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "notifications")
data class NotificationEntity(
    @PrimaryKey
    val id: Long,                   // ID duy nhất của thông báo
    val title: String,              // Tiêu đề của thông báo
    val content: String,            // Nội dung thông báo
    val packageName: String,        // Tên gói ứng dụng tạo ra thông báo
    val timestamp: Long,            // Thời gian tạo thông báo
    val isRead: Boolean,            // Trạng thái đã đọc hay chưa
    val notificationKey: String,
    val appName: String,             // Tên của ứng dụng tạo ra thông báo
    val category: String?,           // Danh mục của thông báo
    val largeIcon: ByteArray?,      // Dữ liệu byte của biểu tượng lớn
    val picture: ByteArray?        // Dữ liệu byte của hình ảnh
) {
    /**
     * This is written by hand because a data class compares ByteArray fields by reference. Here
     * the arrays are compared by content, and two nulls count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as NotificationEntity

        if (id != other.id) return false
        if (title != other.title) return false
        if (content != other.content) return false
        if (packageName != other.packageName) return false
        if (timestamp != other.timestamp) return false
        if (isRead != other.isRead) return false
        if (notificationKey != other.notificationKey) return false
        if (appName != other.appName) return false
        if (category != other.category) return false
        // A null array equals only another null array.
        if (largeIcon != null) {
            if (other.largeIcon == null) return false
            if (!largeIcon.contentEquals(other.largeIcon)) return false
        } else if (other.largeIcon != null) return false
        if (picture != null) {
            if (other.picture == null) return false
            if (!picture.contentEquals(other.picture)) return false
        } else if (other.picture != null) return false

        return true
    }

    /**
     * This must stay consistent with equals, so arrays hash by content and null fields contribute
     * 0. Each step multiplies by 31, and overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + packageName.hashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + isRead.hashCode()
        result = 31 * result + notificationKey.hashCode()
        result = 31 * result + appName.hashCode()
        result = 31 * result + (category?.hashCode() ?: 0)
        result = 31 * result + (largeIcon?.contentHashCode() ?: 0)
        result = 31 * result + (picture?.contentHashCode() ?: 0)
        return result
    }
}
