package app.mvpn.tree.model;

/**
 * Value held by a leaf entry of a {@link TreeNode}.
 */
public abstract class BaseLeaf {
}
