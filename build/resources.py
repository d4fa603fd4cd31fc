"""Prepares res/ for Debian's aapt (aapt1): rewrites aapt2-only forms in the unpacked library
resources, and writes public.xml pinning each resource that res/ defines to R.java's id."""
import os, re, sys

aar_root, app_res, r_java, public_xml = sys.argv[1:5]

def res_dirs():
    yield app_res
    for name in sorted(os.listdir(aar_root)):
        d = os.path.join(aar_root, name, 'res')
        if os.path.isdir(d):
            yield d

# aapt2-only forms, in the library copies only.
for name in sorted(os.listdir(aar_root)):
    d = os.path.join(aar_root, name, 'res')
    if not os.path.isdir(d):
        continue
    for sub in os.listdir(d):
        for f in os.listdir(os.path.join(d, sub)):
            p = os.path.join(d, sub, f)
            if not p.endswith('.xml'):
                continue
            text = open(p, encoding='utf-8').read()
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            new = re.sub(r'<macro name="[^"]*">[^<]*</macro>', '', new)
            if sub.startswith('values'):
                # a format on an android: attr inside a declare-styleable
                new = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', new)
                new = re.sub(r'<attr format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', new)
            else:
                new = new.replace('"@id/', '"@+id/')
            if new != text:
                open(p, 'w', encoding='utf-8').write(new)

# What res/ defines, by type: R's field name (dots as underscores) to the resource's name.
defined = {}
value_tags = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'style': 'style', 'bool': 'bool',
              'integer': 'integer', 'attr': 'attr', 'plurals': 'plurals', 'array': 'array',
              'string-array': 'array', 'integer-array': 'array', 'drawable': 'drawable', 'fraction': 'fraction'}
for d in res_dirs():
    for sub in os.listdir(d):
        kind = sub.split('-')[0]
        for f in os.listdir(os.path.join(d, sub)):
            if kind == 'values':
                text = open(os.path.join(d, sub, f), encoding='utf-8').read()
                for tag, name in re.findall(r'<([a-z-]+)\s+name="([^"]+)"', text):
                    if tag in value_tags:
                        defined.setdefault(value_tags[tag], {})[name.replace('.', '_')] = name
                for typ, name in re.findall(r'<item\s+type="([a-z]+)"\s+name="([^"]+)"', text) + \
                        [(t, n) for n, t in re.findall(r'<item\s+name="([^"]+)"\s+type="([a-z]+)"', text)]:
                    defined.setdefault(typ, {})[name.replace('.', '_')] = name
            else:
                defined.setdefault(kind, {})[f.split('.')[0]] = f.split('.')[0]

# R.java's ids; every id is declared so that it can be pinned.
entries = []
kind = None
for line in open(r_java, encoding='utf-8'):
    m = re.search(r'static final class (\w+)', line)
    if m:
        kind = m.group(1)
    m = re.search(r'int (\w+) = (0x[0-9a-fA-F]+);', line)
    if m and kind:
        entries.append((kind, m.group(1), m.group(2)))
with open(public_xml, 'w', encoding='utf-8') as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for kind, name, value in entries:
        if kind == 'id':
            out.write(f'  <item type="id" name="{name}"/>\n')
    for kind, name, value in entries:
        real = 'id' if kind == 'id' else defined.get(kind, {}).get(name)
        if real:
            out.write(f'  <public type="{kind}" name="{name if kind == "id" else real}" id="{value}"/>\n')
    out.write('</resources>\n')
