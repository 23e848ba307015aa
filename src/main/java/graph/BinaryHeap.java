/*
 * Keeps objects ordered by a double key in an unbalanced binary search tree, where a key less than
 * or equal to a node's key goes to its left. Because of that ordering, extractMin and extractMax
 * just walk the leftmost or rightmost path. Lookups by key descend from the root comparing keys.
 * Removal goes through cut, which splices in the left subtree and reinserts each node of the right
 * subtree through add. The nodes counter is kept in step by add, cut and both extract methods,
 * while changeKey is a cut followed by an add.
 */
package graph;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
* Questa classe implementa uno heap con i due principali metodi
* estraiXXX e add.
 */

public class BinaryHeap{

    /**
     * Null exactly when the tree is empty; isEmpty tests this field rather than nodes.
     */
    private BinaryNode root;
    private int nodes;

    /**
     * Returns the content of the first node with an equal key met on the path from the root, so
     * with duplicates the one nearest the root wins; null if none.
     */
    public Object get(double key){
      Object obj = null;
      BinaryNode n = getNode(key);
      if(n!=null){
        obj = n.content;
      }
      return obj;
    }

    public Object remove(double key){
      Object obj = null;
      BinaryNode bn = getNode(key);
      if(bn!=null){
        obj = bn.content;
        cut(bn);
      }
      return obj;
    }

    public Object extractMin(){
      Object obj = null;
      if(root!=null){
        if(root.left!=null){
          BinaryNode tmpRoot = root;
          //Si scende fino in fondo
          while(tmpRoot.left!=null){
            tmpRoot = tmpRoot.left;
          }
          obj = tmpRoot.content;
          // The leftmost node has no left child, so only its right subtree needs relinking to the
          // father.
          tmpRoot.dad.left = tmpRoot.right;
          if(tmpRoot.right!=null){
            tmpRoot.right.dad = tmpRoot.dad;
          }
        }else{
          // A root without a left child holds the smallest key, and its right subtree becomes the
          // new root.
          obj = this.root.content;
          this.root = this.root.right;
          if(this.root!=null){
            this.root.dad = null;
          }
        }
        nodes--;
      }
      return obj;
    }

    public Object extractMax(){
      Object obj = null;
      if(root!=null){
        if(root.right!=null){
          BinaryNode tmpRoot = root;
          //Si scende fino in fondo
          while(tmpRoot.right!=null){
            tmpRoot = tmpRoot.right;
          }
          obj = tmpRoot.content;
          tmpRoot.dad.right = tmpRoot.left;
          if(tmpRoot.left!=null){
            tmpRoot.left.dad = tmpRoot.dad;
          }
        }else{
          obj = this.root.content;
          this.root = this.root.left;
          if(this.root!=null){
            this.root.dad = null;
          }
        }
        nodes--;
      }
      return obj;
    }

    /**
     * Only a node under oldkey whose content equals the given one is moved; a null content throws
     * NullPointerException at equals, and no match leaves the tree unchanged.
     */
    public void changeKey(Object content, double oldkey, double newkey){
      BinaryNode node = null;
      Iterator it = getNodes(oldkey).iterator();
      while(it.hasNext()){
        BinaryNode n = (BinaryNode)it.next();
        if(content.equals(n.content)){
          node = n;
          break;
        }
      }
      if(node!=null){
        cut(node);
        add(newkey, content);
      }
    }

    public List toList(){
      return toList(this.root);
    }

    public void add(double key, Object content){
      BinaryNode newNode = new BinaryNode(key, content);
      if(root!=null){
        BinaryNode tmpRoot = root;
        while(tmpRoot!=null){
          // Equal keys go left: adding 5, 3, 5 puts the second 5 left of the root and then right
          // of 3.
          if(key<=tmpRoot.key){
            if(tmpRoot.left==null){
              tmpRoot.left = newNode;
              newNode.dad = tmpRoot;
              break;
            }else{
              tmpRoot = tmpRoot.left;
            }
          }else{
            if(tmpRoot.right==null){
              tmpRoot.right = newNode;
              newNode.dad = tmpRoot;
              break;
            }else{
              tmpRoot = tmpRoot.right;
            }
          }
        }
      }else{
        root = newNode;
      }
      nodes++;
    }

    public int size(){
      return this.nodes;
    }

    public boolean isEmpty(){
      if(this.root==null){
        return true;
      }
      return false;
    }

    private List getNodes(double key){
      List l = new LinkedList();
      BinaryNode tmpRoot = root;
      while(tmpRoot!=null){
        if(key==tmpRoot.key){
          l.add(tmpRoot);
          // Duplicates sit in the left subtree, so the search goes on leftward after a match; with
          // keys 5, 3, 5 as above, getNodes(5) returns the root and then the node right of 3.
          tmpRoot = tmpRoot.left;
        }else{
          if(key<tmpRoot.key){
            tmpRoot = tmpRoot.left;
          }else{
            tmpRoot = tmpRoot.right;
          }
        }
      }
      return l;
    }

    private BinaryNode getNode(double key){
      BinaryNode tmpRoot = root;
      while(tmpRoot!=null){
        if(key==tmpRoot.key){
          break;
        }else{
          if(key<tmpRoot.key){
            tmpRoot = tmpRoot.left;
          }else{
            tmpRoot = tmpRoot.right;
          }
        }
      }
      return tmpRoot;
    }

    private void cut(BinaryNode node){

      if(node.dad==null){
        root = node.left;
        if(root!=null){
          root.dad = null;
        }
      }else{
        if(node.dad.left==node){
          node.dad.left = node.left;
        }else{
          node.dad.right = node.left;
        }
        if(node.left!=null){
          node.left.dad = node.dad;
        }
      }

      // Right-subtree nodes are reinserted one by one; nodes drops by their count first because
      // add raises it again for each, and the final decrement accounts for the removed node
      // itself.
      List rescueList = toList(node.right);
      nodes-=rescueList.size();
      Iterator it = rescueList.iterator();
      while(it.hasNext()){
        BinaryNode n = (BinaryNode)it.next();
        add(n.key, n.content);
      }
      nodes--;
    }

    /**
     * Preorder walk using a LinkedList as a stack, pushing right before left so the left child is
     * popped first; the list holds BinaryNode objects, which the public toList returns as well.
     */
    private List toList(BinaryNode node){
      BinaryNode tos;
      List l = new LinkedList();
      List stack = new LinkedList();

      if(node!=null){
        stack.add(node);
      }
      while(!stack.isEmpty()){
        tos = (BinaryNode)stack.remove(stack.size() - 1);
        l.add(tos);
        if(tos.right!=null){
          stack.add(tos.right);
        }
        if(tos.left!=null){
          stack.add(tos.left);
        }
      }
      return l;
    }

}
