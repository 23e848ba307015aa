package graph;

/**
 * Questo è il nodo che viene utilizzato dallo heap
 *
 */

class BinaryNode {

  protected double key;
  protected Object content;

  protected BinaryNode left;
  protected BinaryNode right;
  /**
   * Parent link, null for the root.
   */
  protected BinaryNode dad;

  protected BinaryNode(double k, Object c){
    key = k;
    content = c;
  }

}
