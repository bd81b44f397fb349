package app.mvpn.tree.model;

/**
 * Value held by an inner entry of a {@link TreeNode}.
 */
public abstract class BaseNode {
}
