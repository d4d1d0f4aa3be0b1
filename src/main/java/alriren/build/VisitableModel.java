/*
 * Holds a model element's id and class name as JAXB reads them; accept dispatches to the visitor's
 * model callback, which returns null unless a visitor overrides it.
 */
package alriren.build;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;

/** A model element: an instance of its class. */
@XmlAccessorType(XmlAccessType.FIELD)
public class VisitableModel implements Visitable
{
   @XmlAttribute(name = "id")
   protected String id;

   /**
    * SwingBuilder instantiates this class through its public no-argument constructor and stores
    * the instance under the id.
    */
   @XmlAttribute(name = "class")
   protected String clazz;

   public String getId()
   {
      return this.id;
   }

   public String getClazz()
   {
      return this.clazz;
   }

   @Override
   public Object accept( final Visitor visitor, final Object data ) throws Exception
   {
      return visitor.visit( this, data );
   }
}
