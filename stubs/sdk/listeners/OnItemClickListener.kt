// Stand-in for the chat SDK's UI kit, which is not served here: what a list screen calls when one
// of its rows is tapped, with the row's item and position.
package listeners

abstract class OnItemClickListener<T> {
    abstract fun OnItemClick(t: T, position: Int)
}
