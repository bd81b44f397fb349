/*
 * Checks that TreeNode counts its depth through its parents and decides its kind from the values
 * it was built with, with the node value first.
 */
package app.mvpn.tree.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TreeNodeTest {
    /**
     * Empty anonymous subclasses are enough here, since these checks only care whether a value is
     * null.
     */
    private static final BaseNode NODE = new BaseNode() { };
    private static final BaseLeaf LEAF = new BaseLeaf() { };

    @Test
    public void depthFollowsTheParentAndRootHasNone() {
        TreeNode<BaseNode, BaseLeaf> root = new TreeNode<>(NODE, null, null);
        TreeNode<BaseNode, BaseLeaf> child = new TreeNode<>(NODE, null, root);
        TreeNode<BaseNode, BaseLeaf> grandchild = new TreeNode<>(null, LEAF, child);
        assertEquals(0, root.getDepth());
        assertEquals(2, grandchild.getDepth());
        assertTrue(root.isRoot());
        assertFalse(child.isRoot());
        // Detaching the child resets its own depth to 0, yet the grandchild still reports 2, so
        // depth is not recounted down the subtree.
        child.setParentNode(null);
        assertEquals(0, child.getDepth());
        assertEquals(2, grandchild.getDepth());
    }

    @Test
    public void aNodeValueWinsOverALeafValue() {
        assertTrue(new TreeNode<>(null, LEAF, null).isLeaf());
        TreeNode<BaseNode, BaseLeaf> both = new TreeNode<>(NODE, LEAF, null);
        assertTrue(both.isNode());
        assertFalse(both.isLeaf());
        TreeNode<BaseNode, BaseLeaf> neither = new TreeNode<>(null, null, null);
        assertFalse(neither.isNode() || neither.isLeaf());
    }
}
