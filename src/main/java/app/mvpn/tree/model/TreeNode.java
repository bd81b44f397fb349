package app.mvpn.tree.model;

/**
 * A TreeNode that can be {@link BaseNode} or {@link BaseLeaf}
 *
 * @param <T> Node type
 * @param <K> Leaf type
 */
public class TreeNode<T extends BaseNode, K extends BaseLeaf> {

    private TreeNode<T, K> parentNode;
    private int depth = 0;
    private T currentNode;
    private K leaf;

    public TreeNode(T node, K leaf, TreeNode<T, K> parentNode) {
        this.currentNode = node;
        this.leaf = leaf;
        // Going through the setter makes the depth follow from the parent.
        setParentNode(parentNode);
    }

    /**
     * @return current node
     */
    public T getCurrentNode() {
        return currentNode;
    }

    /**
     * @param currentNode node to set
     */
    public void setCurrentNode(T currentNode) {
        this.currentNode = currentNode;
    }

    /**
     * @return current leaf
     */
    public K getLeaf() {
        return leaf;
    }

    /**
     * @param leaf leaf to set
     */
    public void setLeaf(K leaf) {
        this.leaf = leaf;
    }

    /**
     * @return parent node
     */
    public TreeNode<T, K> getParentNode() {
        return parentNode;
    }

    /**
     * @param parentNode node to set
     */
    public void setParentNode(TreeNode<T, K> parentNode) {
        this.parentNode = parentNode;
        if (parentNode == null) {
            this.depth = 0;
        } else {
            // Depth is copied from the parent when it is set, e.g. root 0, child 1, grandchild 2.
            // Children already attached keep their old depth if this node is re-parented later.
            this.depth = parentNode.getDepth() + 1;
        }
    }

    /**
     * @return node depth
     */
    public int getDepth() {
        return depth;
    }

    /**
     * @return true if leaf, false otherwise
     */
    public boolean isLeaf() {
        // A node value takes precedence, so an entry holding both counts only as a node, and one
        // holding neither is neither.
        return !isNode() && leaf != null;
    }

    /**
     * @return true if node, false otherwise
     */
    public boolean isNode() {
        return currentNode != null;
    }

    /**
     * @return true if root, false otherwise
     */
    public boolean isRoot() {
        return parentNode == null;
    }
}
