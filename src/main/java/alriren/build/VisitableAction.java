/*
 * JAXB binds an action element's id, icon and class attributes to these fields, and accept hands
 * the element to the visitor's action callback, whose default returns null.
 */
package alriren.build;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;

/** An action element: its icon is a resource key, its class an ActionListener. */
@XmlAccessorType(XmlAccessType.FIELD)
public class VisitableAction implements Visitable
{
   @XmlAttribute(name = "id")
   protected String id;

   @XmlAttribute(name = "icon")
   protected String icon;

   /**
    * SwingBuilder loads this class by name and casts the new instance to ActionListener.
    */
   @XmlAttribute(name = "class")
   protected String clazz;

   public String getId()
   {
      return this.id;
   }

   public String getIcon()
   {
      return this.icon;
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
