/*
 * Module with one boolean state, set false at construction and reached only through getState and
 * setState.
 */
package hpkc.module;

public class Transformer extends Module {

   private boolean fState;
   static final long serialVersionUID =  -323212554104513467L;

   public Transformer() {
      super();
      fState = false;
   }

   /**
    * @return
    */
   public boolean getState() {
      return fState;
   }

   /**
    * @param b
    */
   public void setState(boolean b) {
      fState = b;
   }

}
