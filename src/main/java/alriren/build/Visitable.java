package alriren.build;

/** An element of the ui document that a Visitor can walk. */
public interface Visitable
{
   /** Calls back the visitor's callback for this element's class. */
   Object accept( Visitor visitor, Object data ) throws Exception;
}
